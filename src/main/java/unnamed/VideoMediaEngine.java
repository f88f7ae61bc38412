package unnamed;

import cn.jzvd.JZMediaSystem;

/**
 * The player's media engine: the library's MediaPlayer-based one, plus a reset of its own player.
 */
public class VideoMediaEngine extends JZMediaSystem {

    /**
     * Releases this engine's MediaPlayer, if it has made one, so the next prepare() starts a
     * fresh player. It leaves the player that is currently preparing or playing alone.
     */
    public void reset() {
        // mediaPlayer is the library engine's own field. Nulling it after release keeps a second
        // reset from releasing the same player again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
