package unnamed;

/**
 * Asks for one page (zero-based) of the popular videos.
 */
public class VideoRequest {
    /**
     * Left unset, this is page 0, the first page.
     */
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
