package unnamed;

import java.util.List;

/**
 * Answer of the suggestions call: keywords searched before.
 */
public class SearchResponse {
    private boolean success;
    private String message;
    private List<SearchItem> items;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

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
