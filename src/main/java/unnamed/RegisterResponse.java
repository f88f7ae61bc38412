package unnamed;

/**
 * Answer of the device registration; it says only whether it worked and why.
 */
public class RegisterResponse extends ApiResponse {
}
