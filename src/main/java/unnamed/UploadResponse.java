package unnamed;

/**
 * Answer of a video upload; it says only whether it worked and why.
 */
public class UploadResponse extends ApiResponse {
}
