/*
 * Robolectric tests of the watch-history screen. Videos from the test server's answer go into the
 * history database, and the screen is opened from the Library tab as a user would open it. The
 * tests then check the rows, the banner slots, the newest-first order, the details intent and
 * removal from both the list and the database. With no history, the screen must show its empty
 * state. The static helpers hold the navigation steps, so each test body only seeds data and
 * asserts.
 */
package com.hi.videostatus.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.category.LibraryFragment;
import com.hi.videostatus.category.MainActivity;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.ErrorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;
import unnamed.VideoItem;
import unnamed.WatchHistoryDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WatchHistoryActivityTest extends AppTestBase {

    /**
     * Request body for the first page (startIndex 0) of the "videos" endpoint, as sent to api().
     * The same shape is rebuilt in UploadActivityTest with a real category id.
     */
    static final String FIRST_PAGE = "{\"categoryId\":-1,\"languageId\":-1,\"videoType\":-1,\"sortOrder\":1,\"startIndex\":0}";

    /** The videos of a server answer, as the app receives them. */
    static List<VideoItem.Video> videos(JsonObject answer) {
        // Parses with a fresh Gson into the app's own VideoItem model, so the test compares
        // against exactly what the app's model holds.
        return new Gson().fromJson(answer, VideoItem.class).getVideos();
    }

    /** From the app's start: the Library tab, a tap on one of its labels, the screen it opens. */
    static <T extends Activity> T openFromLibrary(int labelId, Class<T> type) throws Exception {
        MainActivity main = AppStart.launch();
        // The click records an intent on the main screen's shadow instead of launching anything.
        tab(main, 4, LibraryFragment.class).findViewById(labelId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails here, with a clear message, if the label leads to a different screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Robolectric does not start recorded activities, so the intent is replayed into a new
        // activity that is created, started and resumed.
        T screen = Robolectric.buildActivity(type, next).setup().get();
        // Runs the work the screen posted to the main looper, such as filling its list, so callers
        // see a loaded screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The details screen a tap on the row's thumbnail opens, by the video it is given. */
    static int openedDetails(Activity screen, RecyclerView list, int position) {
        row(list, position).findViewById(R.id.iVideo_flVideoThumbImgHolder).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Returns the id of the video serialized into the "pass_video_data" extra, so callers can
        // compare it with the video of that row.
        return ((VideoItem.Video) details.getSerializableExtra("pass_video_data")).getId();
    }

    @Test
    public void listsWatchedVideosWithBannerSlotsOpensDetailsAndRemoves() throws Exception {
        // The first four server videos are added in the order 0, 1, 2, 3, so index 3 is the most
        // recent entry.
        List<VideoItem.Video> videos = videos(api("videos", FIRST_PAGE));
        WatchHistoryDatabase database = new WatchHistoryDatabase(RuntimeEnvironment.getApplication());
        for (VideoItem.Video video : videos.subList(0, 4)) {
            database.addToHistory(video);
        }
        WatchHistoryActivity history = openFromLibrary(R.id.fLibrary_lblWatchHistory, WatchHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.aVideoList_rvVideoList);

        // A banner slot at 0 and 4, which stays empty; the videos newest first.
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View row = row(list, i);
            // For i in 0..5, i % 4 == 0 holds only at 0 and 4. Those are the two banner slots
            // that, with the 4 videos, make the 6 items. Banner rows have no title view.
            boolean banner = i % 4 == 0;
            assertEquals(banner, row.findViewById(R.id.iVideo_txtVideoTitle) == null);
            if (banner) {
                // The banner's AdView has no children, so no ad content was loaded into the slot.
                assertEquals(0, ((AdView) ((android.view.ViewGroup) row).getChildAt(0)).getChildCount());
            }
        }
        assertEquals(Arrays.asList(videos.get(3).getTitle(), videos.get(2).getTitle(),
                videos.get(1).getTitle(), videos.get(0).getTitle()), AppStart.titles(history, list));

        // Position 0 is a banner and position 1 is videos[3], so position 2 is videos[2].
        assertEquals(videos.get(2).getId(), openedDetails(history, list, 2));

        // A tap on the row's language-title view removes videos[2]. The remaining titles keep
        // their newest-first order, and the database drops from 4 to 3 entries.
        row(list, 2).findViewById(R.id.iVideo_txtLanguageTitle).performClick();
        assertEquals(Arrays.asList(videos.get(3).getTitle(), videos.get(1).getTitle(), videos.get(0).getTitle()),
                AppStart.titles(history, list));
        assertEquals(3, database.getHistory().getCount());
    }

    @Test
    public void emptyHistoryShowsNoWatchHistoryFound() throws Exception {
        // Nothing is added to the database in this test, so the screen opens with no history.
        WatchHistoryActivity history = openFromLibrary(R.id.fLibrary_lblWatchHistory, WatchHistoryActivity.class);
        ErrorView error = history.findViewById(R.id.error_view);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(shows(error, history.getString(R.string.no_watch_history_found)));
        assertEquals(Collections.emptyList(),
                AppStart.titles(history, (RecyclerView) history.findViewById(R.id.aVideoList_rvVideoList)));
    }

    /** Whether the view or one of its children is a TextView with this text. */
    static boolean shows(View view, String text) {
        // Checks depth first and stops at the first match. Any TextView subclass counts. A view
        // that is neither a TextView nor a ViewGroup gives false.
        if (view instanceof android.widget.TextView) {
            return text.equals(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
