package unnamed;

/**
 * Reports a video: the chosen report type and the user's message.
 */
public class ReportRequest {
    private String message;
    private String reportType;
    /**
     * Gson reads the fields directly. An unset videoId goes out as 0, and unset strings are left
     * out.
     */
    private int videoId;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
