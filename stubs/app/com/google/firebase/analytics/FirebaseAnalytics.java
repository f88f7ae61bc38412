// Stand-in for Firebase Analytics: records and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * The analytics entry point, one per process.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Nothing is recorded, so the screen name goes nowhere. */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }
}
