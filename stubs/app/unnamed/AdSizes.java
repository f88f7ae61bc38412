// Stand-in for the mobile-ads SDK's ad size: the app only ever asks for the standard banner.
package unnamed;

/**
 * Size of a banner slot; the standard banner is the only one there is.
 */
public final class AdSizes {
    /** The standard 320 x 50 dp banner. */
    public static final AdSizes BANNER = new AdSizes();

    private AdSizes() {
    }
}
