package unnamed;

/**
 * Server addresses and limits shared by the screens.
 */
public class Constants {
    public static final String API_BASE_URL = "http://media.example/videostatusnew/api/";
    /** Thumbnails, logos and video files; their paths in the API answers are relative to this. */
    public static final String MEDIA_URL = "http://media.example/videostatusnew/public/";
    /** Largest video the upload screen accepts, in MB. */
    public static final int MAX_VIDEO_SIZE_MB = 20;
}
