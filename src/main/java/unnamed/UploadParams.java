package unnamed;

/**
 * The upload_data part of a video upload: title, language name, category id and file size text.
 */
public class UploadParams {
    /**
     * These field names become the keys of upload_data. An unset categoryId is sent as 0, and
     * unset strings are left out.
     */
    private String title;
    private String language;
    private int categoryId;
    private String fileSize;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
