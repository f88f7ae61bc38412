package unnamed;

/**
 * Name and path of a status video, passed to the screen that plays it.
 */
public class VideoModel extends VideoFile {
}
