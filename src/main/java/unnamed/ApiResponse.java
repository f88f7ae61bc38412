package unnamed;

/**
 * Plain answer of the report and view calls: success flag and a message.
 */
public class ApiResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
