// Stand-in for the mobile-ads SDK's interstitial ad: no ad ever fills, so every load fails.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * A full-screen ad. It loads as the banner stand-in does: {@link #loadAd} reports
 * {@link AdRequest#ERROR_CODE_NO_FILL} on the main looper to the listener set at that time.
 */
public class InterstitialHelper {
    private final AdView ad;

    public InterstitialHelper(Context context) {
        ad = new AdView(context);
    }

    public String getAdUnitId() {
        return ad.getAdUnitId();
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    public void setAdListener(BannerAdListener adListener) {
        ad.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    /** Never true: no ad is ever loaded. */
    public boolean isLoaded() {
        // Fixed at false in this stub, unlike the mobile-ads SDK, where it turns true once a load
        // has succeeded.
        return false;
    }

    /** Shows nothing, as no ad is ever loaded. */
    public void show() {
    }
}
