// Stand-in for a vendor SDK's start call (obfuscated name euc) made when the app starts.
package unnamed;

import android.content.Context;

/**
 * Starts nothing: there is no SDK behind it, and nothing is reported anywhere.
 */
public final class euc {
    private euc() {
    }

    public static void c(Context context) {
    }
}
