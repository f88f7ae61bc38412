// Stand-in for the push-notification SDK's entry point (obfuscated name est): no push server is
// reached; the device gets a player id generated on first use and no push token.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Starts the push SDK ({@code est.b(context)...a()}) and hands out this device's player id
 * ({@link #a(h)}).
 */
public final class est {
    private static final String PREFS = "push_sdk";
    private static final String KEY_PLAYER_ID = "player_id";

    private static Context appContext;

    private est() {
    }

    /** How a notification that arrives while the app is in front is displayed. */
    public enum l {
        Notification
    }

    /** Receives the player id and the push token (null: no push server here). */
    public interface h {
        void a(String playerId, String pushToken);
    }

    /** Starts the init chain for the given context. */
    public static Builder b(Context context) {
        return new Builder(context);
    }

    /**
     * Posts this device's player id, made once and then kept in the SDK's preferences, to the
     * handler on the main looper. Needs the SDK to have been started.
     */
    public static void a(final h handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String playerId = prefs.getString(KEY_PLAYER_ID, null);
                if (playerId == null) {
                    playerId = UUID.randomUUID().toString();
                    prefs.edit().putString(KEY_PLAYER_ID, playerId).apply();
                }
                handler.a(playerId, null);
            }
        });
    }

    /**
     * The init options. The stand-in sends no notifications, so the options change nothing.
     */
    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder a(boolean value) {
            return this;
        }

        public Builder a(l displayType) {
            return this;
        }

        public Builder b(boolean value) {
            return this;
        }

        /** Starts the SDK. */
        public void a() {
            appContext = context;
        }
    }
}
