// Stand-in for the mobile-ads SDK's ad listener: callers override the events they care about.
package unnamed;

/**
 * Receives the events of a banner or interstitial load. Every method does nothing by default.
 */
public abstract class BannerAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
