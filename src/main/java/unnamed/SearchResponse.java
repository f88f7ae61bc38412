package unnamed;

import java.util.List;

/**
 * Answer of the suggestions call: keywords searched before.
 */
public class SearchResponse extends ApiResponse {
    /**
     * Null when the answer has no items field, so check for null before iterating.
     */
    private List<SearchItem> items;

    public List<SearchItem> getItems() {
        return items;
    }

    /** One suggested keyword. */
    public static class SearchItem {
        private String searchName;

        public String getSearchName() {
            return searchName;
        }
    }
}
