/*
 * Tests of the statuses tab. It scans WhatsApp's .Statuses folder on external storage and lists
 * only .mp4 files, newest first. Row buttons play the file in DisplayActivity, copy it into a
 * folder named after the app, share it through a chooser, or send it to WhatsApp when that package
 * is installed. Real files are written to Robolectric's external storage, and their modified times
 * set the order. An empty folder shows the error view, and a simulated pull-down rescans it.
 */
package com.hi.videostatus.status;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.category.MainActivity;
import com.hi.videostatus.widget.ErrorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import aulannova.videostatus.and.statussaver.R;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;
import start.AppStart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabVideosTest extends AppTestBase {

    /**
     * Robolectric's external storage starts fresh for each test, so files made here do not leak
     * into the next test.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    private File status(String name, long modified) throws Exception {
        // mkdirs is a no-op when the folder exists, so several statuses can be created in one
        // test.
        statuses.mkdirs();
        File file = new File(statuses, name);
        // Each file's content includes its name, so a saved copy can be compared byte for byte
        // with the right source.
        Files.write(file.toPath(), ("video " + name).getBytes());
        // The modified time decides the order: the larger value is listed first.
        file.setLastModified(modified);
        return file;
    }

    private View statusTab(MainActivity main) throws Exception {
        return tab(main, 3, TabVideos.class);
    }

    @Test
    public void listsStatusesAndPlaysSavesAndSharesThem() throws Exception {
        // older at 1,000,000 ms and newer at 2,000,000 ms puts newer at row 0 and older at row 1.
        File older = status("older.mp4", 1000000L);
        File newer = status("newer.mp4", 2000000L);
        MainActivity main = AppStart.launch();
        RecyclerView list = statusTab(main).findViewById(R.id.tVideo_rvVideosList);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // Waits until row 1's thumbnail has replaced the placeholder drawable, so the loading of
        // both rows has settled before any tap.
        AppStart.waitFor(() -> shadowOf(((ImageView) row(list, 1).findViewById(R.id.iStatus_ivLogo)).getDrawable())
                .getCreatedFromResId() != R.drawable.status_placeholder);

        first.findViewById(R.id.iStatus_ivLogo).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The play intent is replayed into DisplayActivity to check which file the player and
        // media manager were given.
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, play).setup().get();
        JZVideoPlayerStandard player = display.findViewById(R.id.aDisplay_videoPlayer);
        assertEquals(newer.getAbsolutePath(), player.getCurrentUrl());
        assertEquals(newer.getAbsolutePath(), JZMediaManager.getCurrentDataSource());

        row(list, 1).findViewById(R.id.iStatus_ivSave).performClick();
        // Save copies the row's file into a folder named after app_name at the storage root.
        File saved = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name) + "/older.mp4");
        assertArrayEquals(Files.readAllBytes(older.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(main.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.iStatus_ivShare).performClick();
        // Share starts a chooser, and the ACTION_SEND it wraps is in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("newer.mp4"));

        first.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        // Without a com.whatsapp package, nothing starts and a toast asks to install the app.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.install_app_first), ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a com.whatsapp package lets the same tap send the file straight to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        first.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        Intent toWhatsApp = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toWhatsApp.getAction());
        assertEquals("com.whatsapp", toWhatsApp.getPackage());
        assertNotNull(toWhatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noStatusShowsTheErrorViewAndPullToRefreshScansAgain() throws Exception {
        MainActivity main = AppStart.launch();
        View tab = statusTab(main);
        RecyclerView list = tab.findViewById(R.id.tVideo_rvVideosList);
        ErrorView error = tab.findViewById(R.id.error_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(texts(error).contains(main.getString(R.string.no_status_found)));

        status("new.mp4", 1000000L);
        // note.txt is not an .mp4, so after the refresh only new.mp4 is listed.
        status("note.txt", 1000000L);
        pullDown(tab.findViewById(R.id.tVideo_srlVideoView));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    private static String texts(ErrorView error) {
        // Joins the ErrorView's direct TextView children with newlines, so contains() can find one
        // message among them.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < error.getChildCount(); i++) {
            if (error.getChildAt(i) instanceof TextView) {
                texts.append(((TextView) error.getChildAt(i)).getText()).append('\n');
            }
        }
        return texts.toString();
    }

    /** Drags a finger down the list far enough to let the refresh go. */
    private static void pullDown(SwipeRefreshLayout refresh) {
        // The layout needs a measured 480x800 size before it can react to the touch drag.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 800);
        long time = SystemClock.uptimeMillis();
        // The finger goes down at y 10 and moves in 30-pixel steps up to 690, then lifts at 700.
        // That is far past the distance needed to trigger a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 700; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        // Robolectric draws no frames by itself: the spinner's animation is dated back and drawn
        // (an ended animation asks for one more frame); its end starts the refresh.
        refresh.getChildAt(1).getAnimation().setStartTime(-60000);
        // One full-size bitmap canvas is reused for both draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        refresh.draw(canvas);
        refresh.draw(canvas);
    }
}
