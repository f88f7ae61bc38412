/*
 * Drives the splash screen under Robolectric against the stub server. It covers the config answer
 * that fills the three static ad ids, and the snackbar with RETRY shown for a failed, empty or
 * unreachable config. It also covers the device registration and the storage permission answer
 * that decides whether the main screen opens. openSplash grants storage permission first so setup
 * runs straight into the network steps; the permission test denies it instead so the request is
 * made. The snackbar helpers search the window's decor view and give null while no snackbar is
 * shown.
 */
package com.hi.videostatus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hi.videostatus.category.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;
import unnamed.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    /**
     * The only permission the splash asks for, passed back as the permissions array of
     * onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static TextView snackbar(Activity activity, int id) {
        // Searches the decor view, which holds every view the window shows, a snackbar's included.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private static String snackbarText(Activity activity) {
        TextView text = snackbar(activity, android.support.design.R.id.snackbar_text);
        // Null means no snackbar yet, so waitFor can loop on this until the message appears.
        return text == null ? null : text.getText().toString();
    }

    private SplashActivity openSplash() {
        // With storage already granted the splash makes no permission request, so setup() goes on
        // into the config fetch.
        AppStart.setStoragePermission(true);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void configAnswerSetsTheAdIds() throws Exception {
        // The ad ids are static and outlive each test, so they are emptied first; otherwise the
        // waitFor below could pass on values left by an earlier test.
        SplashActivity.bannerAdId = "";
        SplashActivity.interstitialAdId = "";
        SplashActivity.videoAdId = "";
        AppStart.launch();

        AppStart.waitFor(() -> !SplashActivity.videoAdId.isEmpty());
        assertEquals("banner-test-unit", SplashActivity.bannerAdId);
        assertEquals("interstitial-test-unit", SplashActivity.interstitialAdId);
        assertEquals("video-test-unit", SplashActivity.videoAdId);
    }

    @Test
    public void failedOrEmptyConfigShowsRetryThatFetchesTheConfigAgain() throws Exception {
        // A config with success false; its message must become the snackbar text.
        server.answer("config", "{\"success\":false,\"message\":\"Config is off\"}");
        SplashActivity splash = openSplash();
        // Also waits for the one device registration, so the count of 1 checked after the retry
        // shows the retry fetched only the config and registered nothing again.
        AppStart.waitFor(() -> snackbarText(splash) != null && server.devices().size() == 1);
        assertEquals("Config is off", snackbarText(splash));
        TextView retry = snackbar(splash, android.support.design.R.id.snackbar_action);
        assertEquals("RETRY", retry.getText().toString());

        // A successful answer holding only banner_id, which the retry must apply.
        server.answer("config", "{\"success\":true,\"items\":[{\"key\":\"banner_id\",\"value\":\"banner-again\"}]}");
        retry.performClick();
        AppStart.waitFor(() -> SplashActivity.bannerAdId.equals("banner-again"));
        assertEquals(1, server.devices().size());

        // An answer with no body has no server message, so the generic something_went_wrong text
        // is expected.
        server.answer("config", null);
        SplashActivity second = openSplash();
        AppStart.waitFor(() -> snackbarText(second) != null);
        assertEquals(second.getString(R.string.something_went_wrong), snackbarText(second));
    }

    @Test
    public void resumeStoresThePlayerIdAndRegistersTheDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID so the registered device's androidId can be compared with a known
        // value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        AppStart.launch();

        AppStart.waitFor(() -> server.devices().size() == 1);
        // The stored id must be non-empty and equal the id the server received, tying the
        // preference to the registration call.
        String stored = PreferenceUtils.getString(app, "register_id", "register_fid", "");
        JsonObject device = server.devices().get(0);
        assertFalse(stored.isEmpty());
        assertEquals(stored, device.get("id").getAsString());
        assertEquals("a1b2c3d4", device.get("androidId").getAsString());
    }

    @Test
    public void permissionAnswerDecidesWhetherMainOpens() {
        // Without storage permission the splash requests it during setup instead of moving on.
        AppStart.setStoragePermission(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(STORAGE[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Consumes that started activity so the next getNextStartedActivity sees only what the
        // result handler starts.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog

        // The same request code is used for both answers; a denial shows the enable_permission
        // toast, starts nothing and leaves the splash open.
        splash.onRequestPermissionsResult(105, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(splash.getString(R.string.enable_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // A grant opens MainActivity and finishes the splash.
        splash.onRequestPermissionsResult(105, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkShowsTheNoInternetSnackbar() throws Exception {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the splash must stop at the no-internet snackbar.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = openSplash();

        AppStart.waitFor(() -> snackbarText(splash) != null);
        assertEquals(splash.getString(R.string.error_network_no_internet), snackbarText(splash));
        assertEquals("RETRY", snackbar(splash, android.support.design.R.id.snackbar_action).getText().toString());
        // No device was registered, so the network check stopped the flow before registration.
        assertTrue(server.devices().isEmpty());
    }
}
