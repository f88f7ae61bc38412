package unnamed;

/**
 * Asks for the videos related to one video.
 */
public class RelatedVideosRequest {
    /**
     * Sent as the JSON key "videoId". Renaming the field changes the request.
     */
    private int videoId;

    public RelatedVideosRequest(int videoId) {
        this.videoId = videoId;
    }
}
