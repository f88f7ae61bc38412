/*
 * Tests the downloads screen opened from the Library tab: its rows, sharing a file to the
 * com.whatsapp package, opening details, deleting after a confirmation dialog, and its empty
 * state. download() puts both a file and a database row in place before the screen opens, so the
 * screen finds both. The helpers for opening from the Library and reading the opened details come
 * from WatchHistoryActivityTest.
 */
package com.hi.videostatus.local;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.widget.ErrorView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;
import unnamed.VideoItem;
import unnamed.WatchHistoryDatabase;

import static com.hi.videostatus.local.WatchHistoryActivityTest.openFromLibrary;
import static com.hi.videostatus.local.WatchHistoryActivityTest.openedDetails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadActivityTest extends AppTestBase {

    /** Saves the video as a finished download does: its row, and its file in the app's folder. */
    private File download(WatchHistoryDatabase database, VideoItem.Video video) throws Exception {
        // The folder is the app name under external storage and the file name is title_id.mp4; the
        // share checks below show the screen resolves this exact file.
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, video.getTitle() + "_" + video.getId() + ".mp4");
        Files.write(file.toPath(), ("video " + video.getId()).getBytes());
        database.saveDownload(video);
        return file;
    }

    private static Uri sharedUri(DownloadActivity downloads, RecyclerView list, int position) {
        // Consumes the share intent, so each call sees only its own row's share.
        row(list, position).findViewById(R.id.iVideo_ivShareWhatsappListItem).performClick();
        Intent share = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The intent is aimed at the com.whatsapp package only.
        assertEquals("com.whatsapp", share.getPackage());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void listsDownloadsSharesOpensAndDeletesAfterConfirmation() throws Exception {
        // Two videos from the videos API's first page, saved as downloads with video 0 first.
        List<VideoItem.Video> videos = WatchHistoryActivityTest.videos(api("videos", WatchHistoryActivityTest.FIRST_PAGE));
        WatchHistoryDatabase database = new WatchHistoryDatabase(RuntimeEnvironment.getApplication());
        File first = download(database, videos.get(0));
        File second = download(database, videos.get(1));
        DownloadActivity downloads = openFromLibrary(R.id.fLibrary_lblDownload, DownloadActivity.class);
        RecyclerView list = downloads.findViewById(R.id.aVideoList_rvVideoList);
        // The latest saved download is listed first: video 1, then video 0.
        assertEquals(Arrays.asList(videos.get(1).getTitle(), videos.get(0).getTitle()),
                AppStart.titles(downloads, list));

        // Without WhatsApp nothing is shared; with it, each row shares its own file.
        row(list, 1).findViewById(R.id.iVideo_ivShareWhatsappListItem).performClick();
        assertNull(shadowOf(downloads).getNextStartedActivity());
        // A PackageInfo with an ApplicationInfo is enough for the shadow package manager to list
        // the package as installed.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(downloads.getPackageManager()).installPackage(whatsapp);
        // The receiving app gets a content URI of this app's file provider.
        String authority = downloads.getString(R.string.authority);
        // Row 1 shares the second file and row 2 the first, matching the title order above.
        assertEquals(FileProvider.getUriForFile(downloads, authority, second), sharedUri(downloads, list, 1));
        assertEquals(FileProvider.getUriForFile(downloads, authority, first), sharedUri(downloads, list, 2));

        // Tapping row 2 opens details for video 0.
        assertEquals(videos.get(0).getId(), openedDetails(downloads, list, 2));

        // "No" keeps the download; "Yes" removes its row and its file only.
        row(list, 1).findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        // The negative button keeps both the database row and the file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, database.getAllVideos().getCount());
        assertTrue(second.exists());
        // Confirming removes row 1 from the list and the database, deletes the second file and
        // leaves the first.
        row(list, 1).findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(videos.get(0).getTitle()), AppStart.titles(downloads, list));
        assertFalse(second.exists());
        assertTrue(first.exists());
    }

    @Test
    public void noDownloadsShowsNoDownloadFound() throws Exception {
        DownloadActivity downloads = openFromLibrary(R.id.fLibrary_lblDownload, DownloadActivity.class);
        ErrorView error = downloads.findViewById(R.id.error_view);

        // With no rows the error view must be visible with the no_download_found text, and the
        // list empty.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(WatchHistoryActivityTest.shows(error, downloads.getString(R.string.no_download_found)));
        assertEquals(Collections.emptyList(),
                AppStart.titles(downloads, (RecyclerView) downloads.findViewById(R.id.aVideoList_rvVideoList)));
    }
}
