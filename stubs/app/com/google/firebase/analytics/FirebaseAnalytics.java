// Stand-in for Firebase Analytics: keeps the last screen name in memory, sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * The analytics entry point, one per process.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private String currentScreen;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records screenName as the screen now shown; the class override is not kept. */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }

    /** The screen name last given to {@link #setCurrentScreen}, or null. */
    public String getCurrentScreen() {
        return currentScreen;
    }
}
