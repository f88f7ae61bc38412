// Stand-in for the mobile-ads SDK's entry point for rewarded video ads.
package unnamed;

import android.content.Context;

/**
 * Hands out the rewarded video ad object.
 */
public final class RewardedAds {
    private RewardedAds() {
    }

    public static RewardedVideo getRewardedVideoAd(Context context) {
        return new RewardedVideo();
    }
}
