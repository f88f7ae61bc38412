package unnamed;

/**
 * Registers the device: its push player id and its ANDROID_ID.
 */
public class RegisterRequest {
    /**
     * Gson uses these field names as the JSON keys.
     */
    private String id;
    private String androidId;

    public RegisterRequest(String id, String androidId) {
        this.id = id;
        this.androidId = androidId;
    }
}
