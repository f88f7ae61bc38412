/*
 * Drives the video details screen end to end under Robolectric and checks what it shows and does.
 * Each test calls open(), which launches the app, clicks Home's second row and builds the details
 * screen from the intent Home sent. open() fills the shared fields main, opened, controller and
 * details, so it must run before any helper that reads the screen. Expected titles, view counts
 * and reports come from the server and api() inherited from AppTestBase. Work the screen starts is
 * found through the application's shadow: runDownload() runs the DownloadService by hand and
 * started() pops the next activity launch.
 */
package com.hi.videostatus.videodetails;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonObject;
import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.PrivacyPolicyActivity;
import com.hi.videostatus.category.MainActivity;
import com.hi.videostatus.videodetails.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import me.toptas.fancyshowcase.FancyShowCaseView;
import start.AppStart;
import unnamed.Constants;
import unnamed.VideoItem;
import unnamed.WatchHistoryDatabase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailsActivityTest extends AppTestBase {

    /**
     * The application whose shadow records the services and activities the screen starts, and
     * whose strings are compared with toasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Kept so a test can build a fresh details screen for the same video, as the destroy and
     * first-run tests do.
     */
    private Intent opened;
    private ActivityController<VideoDetailsActivity> controller;
    private VideoDetailsActivity details;

    /** Launches the app and taps Home's second row (video 26, "Dog Detective") to open its details. */
    private void open() throws Exception {
        main = AppStart.launch();
        RecyclerView list = AppStart.homeList(main);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(1) would be null.
        layout(list);
        list.getChildAt(1).findViewById(R.id.iVideo_flItemClicked).performClick();
        // Home starts the details screen for a result; back from details later hands the new view
        // count and row index back through that result.
        opened = shadowOf(main).getNextStartedActivityForResult().intent;
        // Removes the same launch from the plain started-activity queue, so started() later
        // returns only what the details screen itself starts.
        shadowOf(main).getNextStartedActivity();
        // setup() runs the screen through create, start and resume, which is when it begins
        // loading the related list.
        controller = Robolectric.buildActivity(VideoDetailsActivity.class, opened).setup();
        details = controller.get();
    }

    /**
     * Lays out at an exact 480 by 4000 pixels; the tall height lets a RecyclerView create views
     * for many rows at once, since it only makes views for rows that fit.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    private View v(int id) {
        return details.findViewById(id);
    }

    /**
     * Where the download of video 26 is expected: "<title>_<id>.mp4" in a "Video Status" folder on
     * external storage, the same pattern the notification test builds for another video.
     */
    private static File file() {
        return new File(Environment.getExternalStorageDirectory(), "Video Status/Dog Detective_26.mp4");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Waits until the adapter holds rows, lays the list out, then reads the title of every row
     * that got a view; the equality check in the first test relies on all related rows fitting in
     * the 4000 pixel height.
     */
    private List<String> related() throws Exception {
        RecyclerView list = (RecyclerView) v(R.id.aDetails_rvRelatedList);
        AppStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(R.id.iRelated_txtVideoTitle)));
        }
        return titles;
    }

    private static void click(View view) throws Exception {
        view.performClick();
        AppStart.waitFor(() -> true);
    }

    /**
     * Only the latest toast is compared, so a stale toast with the same text would already match;
     * that is why the share test resets toasts between two checks of one message.
     */
    private void toast(int message) throws Exception {
        AppStart.waitFor(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the DownloadService the screen started, as the system would. */
    private void runDownload() throws Exception {
        AppStart.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric does not run started services, so the captured intent is handed to a built
        // DownloadService and onStartCommand is called with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /**
     * Each call consumes one launch, so successive calls check successive shares in order.
     */
    private Intent started() throws Exception {
        AppStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The stream must be a FileProvider URI under the app's authority and its "external_files"
     * path, with spaces percent-encoded: "Video Status" becomes "Video%20Status".
     */
    private void assertSent(Intent intent, String packageName) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
        assertEquals("content://" + app.getString(R.string.authority) + "/external_files/Video%20Status/Dog%20Detective_26.mp4",
                intent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    /**
     * Depth-first, checking a view before its children, and returns the first TextView whose text
     * matches, or null when none does; callers click the result directly.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(text(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The overflow button opens a dialog, so the item is found by its title text inside that
     * dialog's window.
     */
    private void menu(int title) throws Exception {
        click(v(R.id.aDetails_flOverFlowMenu));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(title)));
    }

    @Test
    public void showsTheVideoAndItsRelatedVideosAndOpensOne() throws Exception {
        open();
        assertEquals("Dog Detective", text(v(R.id.aDetails_txtVideoTitleDetails)));
        // 646 is the server's view count for video 26 before anything has played.
        assertEquals("646 views", text(v(R.id.aDetails_txtCategoryAndViewCountDetails)));
        List<String> expected = titles(api("related", "{\"videoId\":26}"));
        assertEquals(expected, related());

        RecyclerView list = (RecyclerView) v(R.id.aDetails_rvRelatedList);
        // Aims 10 pixels below the top of the second related row.
        float y = list.getChildAt(1).getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // A tap is sent as raw down and up events 50 ms apart at one point, so code that reads
        // touches through the list sees it rather than a click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // The next screen gets the tapped video as a serializable extra, and the current screen
        // finishes itself.
        assertEquals(expected.get(1), ((VideoItem.Video) started().getSerializableExtra("pass_video_data")).getTitle());
        assertTrue(details.isFinishing());
    }

    @Test
    public void emptyRelatedAnswerShowsRetryWhichLoadsAgain() throws Exception {
        // The real answer is kept before the server is told to send an empty list, so it can be
        // restored for the retry.
        JsonObject answer = api("related", "{\"videoId\":26}");
        server.answer("related", "{\"success\":true,\"message\":\"No videos found\",\"videos\":[]}");
        open();
        View retry = v(R.id.btnErrorRetry);
        AppStart.waitFor(() -> retry.getVisibility() == View.VISIBLE);

        server.answer("related", answer.toString());
        click(retry);
        assertEquals(titles(answer), related());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void playingCountsOneViewAddsHistoryOnceAndBackReturnsTheCount() throws Exception {
        // Reports a connected Wi-Fi network before the screen opens.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        open();
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) v(R.id.videoplayer);
        player.startButton.performClick();
        // The first play takes the count from 646 to 647 on screen and on the server.
        AppStart.waitFor(() -> "647 views".equals(text(v(R.id.aDetails_txtCategoryAndViewCountDetails))));
        assertEquals(647, server.viewCount(26));
        // Stops the player so the second click starts a new play, which takes the count to 648.
        JZVideoPlayer.releaseAllVideos();
        player.startButton.performClick();
        AppStart.waitFor(() -> "648 views".equals(text(v(R.id.aDetails_txtCategoryAndViewCountDetails))));
        assertEquals(648, server.viewCount(26));
        // Two plays of the same video leave one history row.
        assertEquals(1, new WatchHistoryDatabase(app).getHistory().getCount());

        details.onBackPressed();
        Intent result = shadowOf(details).getResultIntent();
        // The result carries the count as the string "648" and POS 1, the Home row that was
        // clicked in open().
        assertEquals("648", result.getStringExtra("VIDEOPOS"));
        assertEquals(1, result.getIntExtra("POS", -1));
    }

    @Test
    public void downloadWritesTheFileShowsItDoneAndRecordsIt() throws Exception {
        open();
        click(v(R.id.aDetails_ivDownloadVideoDetails));
        runDownload();
        // Completion is judged by the download icon switching to the done drawable.
        AppStart.waitFor(() -> shadowOf(((ImageView) v(R.id.aDetails_ivDownloadVideoDetails)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_download_complete);
        // The saved file must hold exactly the bytes of the clip the server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/videos/clip2.mp4")), Files.readAllBytes(file().toPath()));
        assertEquals(100, ((NumberProgressBar) v(R.id.progressBarDownloadNumber)).getProgress());
        assertEquals(View.GONE, v(R.id.aDetails_llProgress).getVisibility());
        assertEquals(1, new WatchHistoryDatabase(app).getAllVideos().getCount());
    }

    /** The media answer comes from a socket the test feeds by hand, so the download is caught half way. */
    @Test
    public void downloadShowsProgressRefusesASecondAndCancels() throws Exception {
        open();
        // Waits for the related list first, so that request has finished before HTTP is pointed at
        // the test socket.
        related();
        // Port 0 picks a free port; the socket listens on loopback only, with a backlog of 5.
        try (ServerSocket media = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // accept() gives up after 15 seconds instead of hanging the test.
            media.setSoTimeout(15000);
            // Points the http.proxyPort system property at the socket, so a client that uses the
            // proxy connects here.
            System.setProperty("http.proxyPort", String.valueOf(media.getLocalPort()));
            click(v(R.id.aDetails_ivDownloadVideoDetails));
            runDownload();
            Socket socket;
            String request;
            // Reads only the first line of each connection and skips any that is not for a video
            // file.
            do {
                socket = media.accept();
                request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
            } while (!request.contains("videos/"));
            // A request sent through a proxy carries the full URL in its request line, hence
            // MEDIA_URL before the path.
            assertEquals("GET " + Constants.MEDIA_URL + "videos/clip2.mp4 HTTP/1.1", request);
            OutputStream out = socket.getOutputStream();
            // The headers promise 100 bytes and only 50 are sent, so progress should stop at 50
            // percent.
            out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n".getBytes());
            out.write(new byte[50]);
            out.flush();
            AppStart.waitFor(() -> ((NumberProgressBar) v(R.id.progressBarDownloadNumber)).getProgress() == 50);
            assertEquals(View.VISIBLE, v(R.id.aDetails_llProgress).getVisibility());

            // A second tap while the first download runs only shows the wait toast.
            click(v(R.id.aDetails_ivDownloadVideoDetails));
            toast(R.string.wait_video_download);
            click(v(R.id.aDetails_ivCancelDownload));
            // The remaining 50 bytes arrive after the cancel, so the checks below show that a
            // transfer that did complete still leaves no file.
            out.write(new byte[50]);
            out.flush();
            AppStart.waitFor(() -> v(R.id.aDetails_llProgress).getVisibility() == View.GONE);
            socket.close();
        }
        // After the cancel the bar is back at 0, no file is kept and no download is recorded.
        assertEquals(0, ((NumberProgressBar) v(R.id.progressBarDownloadNumber)).getProgress());
        assertFalse(file().exists());
        assertEquals(0, new WatchHistoryDatabase(app).getAllVideos().getCount());
    }

    @Test
    public void sharesTheDownloadedFileToInstalledAppsOnly() throws Exception {
        open();
        // With neither package installed, each share button only shows the install message.
        click(v(R.id.aDetails_ivShareWhatsapp));
        toast(R.string.install_app_first);
        // Clears the first toast, so the second wait cannot be satisfied by it.
        ShadowToast.reset();
        click(v(R.id.imgInstragramAction));
        toast(R.string.install_app_first);

        // Installs two packages in the shadow package manager, so both share targets count as
        // present.
        for (String name : new String[]{"com.whatsapp", "com.facebook.katana"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        click(v(R.id.aDetails_ivShareWhatsapp));
        // The first share has no file yet, so it downloads first and then sends.
        runDownload();
        assertSent(started(), "com.whatsapp");
        // The file now exists, so this share and the next are sent without another download.
        click(v(R.id.aDetails_ivShareWhatsapp));
        assertSent(started(), "com.whatsapp");
        click(v(R.id.imgFacebookAction));
        assertSent(started(), "com.facebook.katana");
    }

    /** With WhatsApp installed, its button downloads Dog Detective and then shares it there. */
    private void shareToWhatsAppThroughADownload() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
        click(v(R.id.aDetails_ivShareWhatsapp));
        runDownload();
        assertSent(started(), "com.whatsapp");
    }

    @Test
    public void aNotifiedVideoIsDownloadedAndSharedOnceInsteadOfTheLastOne() throws Exception {
        open();
        shareToWhatsAppThroughADownload();

        related();
        // The first related video becomes the one sent by the notification intent.
        VideoItem.Video next = details.relatedVideos.get(0);
        // A new intent with "noti_video_data" switches the open screen to that video.
        controller.newIntent(new Intent(app, VideoDetailsActivity.class).putExtra("noti_video_data", next));
        // The download icon goes back to its not-downloaded drawable for the new video.
        assertEquals(R.drawable.ic_download_1,
                shadowOf(((ImageView) v(R.id.aDetails_ivDownloadVideoDetails)).getDrawable()).getCreatedFromResId());
        click(v(R.id.aDetails_ivShareWhatsapp));
        runDownload();
        // The new video's file follows the same "<title>_<id>.mp4" pattern in the same folder.
        File nextFile = new File(file().getParentFile(), next.getTitle() + "_" + next.getId() + ".mp4");
        assertEquals(FileProvider.getUriForFile(app, app.getString(R.string.authority), nextFile),
                started().getParcelableExtra(Intent.EXTRA_STREAM));
        AppStart.waitFor(() -> true);
        // No second launch follows, so the share happened once and not for the earlier video.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aClosedScreenNoLongerActsOnItsVideosDownload() throws Exception {
        open();
        // The first screen is destroyed before a second is built from the same intent.
        controller.pause().stop().destroy();
        details = Robolectric.buildActivity(VideoDetailsActivity.class, opened).setup().get();
        shareToWhatsAppThroughADownload();
        AppStart.waitFor(() -> true);
        // Only the service started by the new screen is pending; the destroyed screen starts none.
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void reportNeedsAReasonAndAMessageThenReachesTheServer() throws Exception {
        open();
        String[] reasons = app.getResources().getStringArray(R.array.report);
        // Three passes: null picks no reason and types nothing, the empty string picks a reason
        // but leaves the message blank, and the last fills both.
        for (String message : new String[]{null, "", "Wrong video"}) {
            menu(R.string.report_video);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            RadioGroup group = dialog.getCustomView().findViewById(R.id.radioGroupReport);
            EditText edit = dialog.getCustomView().findViewById(R.id.edtMessageReport);
            // The dialog's three radio buttons carry the report array's strings in order.
            assertEquals(Arrays.asList(reasons),
                    Arrays.asList(text(group.getChildAt(0)), text(group.getChildAt(1)), text(group.getChildAt(2))));
            if (message != null) {
                group.getChildAt(2).performClick();
                edit.setText(message);
            }
            click(dialog.getActionButton(DialogAction.POSITIVE));
            if (message == null) {
                // With no reason picked, a snackbar asks for one.
                assertEquals(app.getString(R.string.select_report_type), text(v(android.support.design.R.id.snackbar_text)));
            } else if (message.isEmpty()) {
                // A blank message puts an error on the text field, and nothing reaches the server.
                assertEquals(app.getString(R.string.field_require), edit.getError().toString());
                assertTrue(server.reports().isEmpty());
            }
        }
        AppStart.waitFor(() -> "Report submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The failed passes sent nothing, so the first report is the valid one.
        JsonObject report = server.reports().get(0);
        assertEquals("Wrong video", report.get("message").getAsString());
        assertEquals(reasons[2], report.get("reportType").getAsString());
        assertEquals(26, report.get("videoId").getAsInt());
    }

    @Test
    public void privacyPolicyShowsTheLoaderUntilLoadedAndTheErrorViewOnFailure() throws Exception {
        open();
        menu(R.string.privacy_policy);
        Intent next = started();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities, so the policy screen is built by hand
        // from the captured intent.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView web = policy.findViewById(R.id.aPrivacy_wvPrivacy);
        View loader = policy.findViewById(R.id.loader);
        View error = policy.findViewById(R.id.error_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Constants.MEDIA_URL + "privacy_policy.html", url);
        assertEquals(View.VISIBLE, loader.getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads nothing, so the client's callbacks are called directly to
        // stand for a finished load and a failed one.
        client.onPageFinished(web, url);
        assertEquals(View.GONE, loader.getVisibility());

        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "failed", url);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Retry hides the error view and shows the loader again.
        find(error, app.getString(R.string.error_view_retry)).performClick();
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    /** The first-run guide's overlay now on the screen, or null. */
    private View guide() {
        ViewGroup decor = (ViewGroup) details.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof FancyShowCaseView ? top : null;
    }

    @Test
    public void guideShowsOnceAndRateUsEveryTenthOpeningUntilRated() throws Exception {
        open();
        int steps = 0;
        // Each click dismisses one guide step and the next one appears, until no overlay is left;
        // three steps in all.
        for (View step; (step = guide()) != null; steps++) {
            step.performClick();
        }
        assertEquals(3, steps);
        // open() was opening 1, so the loop covers openings 2 to 30, each a fresh screen that
        // shows no guide.
        for (int opening = 2; opening <= 30; opening++) {
            details = Robolectric.buildActivity(VideoDetailsActivity.class, opened).setup().get();
            assertEquals(null, guide());
            // Shown dialogs accumulate across the loop: 9 gives 0, 10 gives 1, 19 gives 1, 20
            // gives 2, and 30 also gives min(3, 2) = 2, because rating at opening 20 stops the
            // prompt.
            assertEquals(Math.min(opening / 10, 2), ShadowDialog.getShownDialogs().size());
            if (opening == 10 || opening == 20) {
                MaterialDialog rate = (MaterialDialog) ShadowDialog.getLatestDialog();
                // The negative button at 10 closes the prompt without rating; the positive one at
                // 20 rates.
                click(rate.getActionButton(opening == 10 ? DialogAction.NEGATIVE : DialogAction.POSITIVE));
                assertFalse(rate.isShowing());
            }
        }
        // Rating opens the store page for the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
    }
}
