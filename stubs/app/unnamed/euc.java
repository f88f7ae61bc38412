// Stand-in for a vendor SDK's start call (obfuscated name euc) made when the app starts.
package unnamed;

import android.content.Context;

/**
 * Starts the SDK with the application context; nothing is reported anywhere.
 */
public final class euc {
    private static Context appContext;

    private euc() {
    }

    public static void c(Context context) {
        appContext = context.getApplicationContext();
    }
}
