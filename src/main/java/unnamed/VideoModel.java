package unnamed;

import java.io.Serializable;

/**
 * Name and path of a status video, passed to the screen that plays it.
 */
public class VideoModel implements Serializable {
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
