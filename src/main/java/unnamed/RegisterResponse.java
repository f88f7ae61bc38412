package unnamed;

/**
 * Answer of the device registration: success flag and a message.
 */
public class RegisterResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
