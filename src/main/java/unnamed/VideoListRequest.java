package unnamed;

/**
 * Asks for one page of videos. Category, language and video type -1 mean all; sort order 1 is
 * newest first, 2 oldest first, 3 most viewed, 4 least viewed; the start index is the zero-based
 * page number.
 */
public class VideoListRequest {
    private int categoryId;
    private int languageId;
    private int videoType;
    private int sortOrder;
    /**
     * Unset fields go out as 0, not -1, so "all" must be set explicitly. A sortOrder of 0 is none
     * of 1 to 4.
     */
    private int startIndex;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
