// Stand-in for the mobile-ads SDK's ad request: carries nothing, since no ad is ever served.
package unnamed;

/**
 * An ad request, built with {@code new AdRequest.Builder().build()}.
 */
public final class AdRequest {
    /** The error code every load ends with: the network had no ad to fill the slot. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
