package unnamed;

import java.io.Serializable;

/**
 * A video file found in the app's download folder. Serializable, since the status screen passes
 * its {@link VideoModel} to the screen that plays it.
 */
public class VideoFile implements Serializable {
    /**
     * Both fields are null until set. VideoModel adds nothing, so these two values are all that
     * travels between screens.
     */
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
