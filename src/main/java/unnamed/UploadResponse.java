package unnamed;

/**
 * Answer of a video upload: success flag and a message.
 */
public class UploadResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
