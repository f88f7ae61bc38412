package unnamed;

/**
 * Answer of the API calls: success flag and a message. Answers that carry data extend it.
 */
public class ApiResponse {
    /**
     * No setters. Unless they are filled in by reflection, success is false and message is null.
     */
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
