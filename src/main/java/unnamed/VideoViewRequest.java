package unnamed;

/**
 * Tells the server a device played a video (action "view").
 */
public class VideoViewRequest {
    /**
     * Unset strings are left out of the JSON, and an unset videoId goes out as 0.
     */
    private String deviceId;
    private String action;
    private int videoId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
