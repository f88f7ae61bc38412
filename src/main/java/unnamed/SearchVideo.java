package unnamed;

import java.io.Serializable;

/**
 * Holder of the search request type.
 */
public class SearchVideo {

    /** A search: keyword in the title, within one category (-1 = all). Passed between screens. */
    public static class SearchData implements Serializable {
        /**
         * Unset, this stays 0, not -1. A search over all categories must set -1 explicitly.
         */
        private int categoryId;
        private String keyword;

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
