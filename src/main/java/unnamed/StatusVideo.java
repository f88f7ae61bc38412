package unnamed;

import android.graphics.Bitmap;

/**
 * A status video found on the device, with a thumbnail taken from one of its frames.
 */
public class StatusVideo {
    private final String name;
    private final String path;
    /**
     * The bitmap is held as given. If another holder recycles it, this thumbnail can no longer be
     * drawn.
     */
    private final Bitmap thumbnail;

    public StatusVideo(String name, String path, Bitmap thumbnail) {
        this.name = name;
        this.path = path;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
}
