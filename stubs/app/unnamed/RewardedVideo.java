// Stand-in for the mobile-ads SDK's rewarded video ad: nothing is ever loaded or played.
package unnamed;

import android.content.Context;

/**
 * A rewarded video ad that never loads, so no listener is kept or called.
 */
public class RewardedVideo {
    /**
     * This stub drops the listener, so none of its events ever fire. The mobile-ads SDK keeps it
     * and reports loads, plays and rewards to it.
     */
    public void setListener(RewardedVideoListener listener) {
    }

    /** Nothing plays, so there is nothing to pause. */
    public void pause(Context context) {
    }

    /** Never true: no video is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, as no video is ever loaded. */
    public void show() {
    }
}
