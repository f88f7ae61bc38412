/*
 * Lists the videos recorded in the watch-history database as downloads, with banner ads mixed in,
 * and lets the user share or delete each one. onCreate scans the app's folder on external storage
 * into videoFiles. loadVideos then rebuilds the shared items list from the database, hands it to a
 * new DownloadAdapter, inserts AdView slots and starts loading the ads one after another. A
 * database row is matched to a file only by the name title_id.mp4, which both the delete dialog
 * and the adapter's share click rebuild. The adapter reads the same items list, so ads must stay
 * at every multiple of ITEMS_PER_AD.
 */
package com.hi.videostatus.local;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.SplashActivity;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BannerAdListener;
import unnamed.AdRequest;
import unnamed.AdSizes;
import unnamed.BaseActivity;
import unnamed.VideoItem;
import unnamed.WatchHistoryDatabase;
import unnamed.VideoFile;
import unnamed.DividerItemDecoration;

public class DownloadActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aVideoList_flView)
    FrameLayout mAVideoMainView;
    /**
     * Mixed list of VideoItem.Video rows and AdView slots. The adapter keeps this same list
     * object, so every change here changes what the list shows.
     */
    ArrayList<Object> items;
    /**
     * Scratch reference reused for each row built in loadVideos.
     */
    VideoItem.Video currentVideo;
    /**
     * Path found by the last shareVideo call, or null when no listed file matched.
     */
    String selectedVideoPath;
    WatchHistoryDatabase dbHelper;
    DownloadAdapter adapter;
    /**
     * Files found in downloadDir; this list is filled only in onCreate and is not rescanned by
     * loadVideos.
     */
    private List<VideoFile> videoFiles;
    private File downloadDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        // The frame view is hidden and pull-to-refresh is switched off, so the list changes only
        // when loadVideos runs.
        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.download));
        mAVideoListSrlVideoView.setRefreshing(false);
        mAVideoListSrlVideoView.setEnabled(false);
        videoFiles = new ArrayList<>();

        dbHelper = new WatchHistoryDatabase(this);
        items = new ArrayList<>();

        // Folder named after the app_name string at the root of external storage; mkdir creates
        // only this last level.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/" + getResources().getString(R.string.app_name));
        if (!downloadDir.exists() && !downloadDir.isDirectory()) {
            // create empty directory
            downloadDir.mkdir();
        }

        // listFiles returns null when the folder cannot be read or is not a directory, which
        // leaves videoFiles empty. Every entry is taken, with no filter on name or type.
        if (downloadDir.listFiles() != null) {
            File[] files = downloadDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                VideoFile videoFile = new VideoFile();
                videoFile.setPath(files[i].getAbsolutePath());
                videoFile.setName(files[i].getName());
                videoFiles.add(videoFile);
            }
        }
        loadVideos();
    }

    private void loadVideos() {
        // This clears ads, destroyed first, as well as videos. addAdSlots below inserts fresh
        // AdView slots for the new list.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        items.clear();
        // The first query is used only for its row count and is closed at once; a second query
        // then walks the rows.
        Cursor count = dbHelper.getAllVideos();
        int downloaded = count.getCount();
        count.close();
        if (downloaded != 0) {
            Cursor result = dbHelper.getAllVideos();
            result.moveToFirst();
            while (!result.isAfterLast()) {
                currentVideo = new VideoItem.Video();
                // v_id, v_language_id and v_video_of_day are read as text and parsed with
                // Integer.parseInt, so a non-numeric value throws NumberFormatException and stops
                // the whole rebuild.
                currentVideo.setId(Integer.parseInt(result.getString(result.getColumnIndex("v_id"))));
                currentVideo.setThumbnail(result.getString(result.getColumnIndex("v_thumbnail")));
                currentVideo.setVideoPath(result.getString(result.getColumnIndex("v_path")));
                currentVideo.setFileSize(result.getString(result.getColumnIndex("v_size")));
                currentVideo.setViewCount(result.getString(result.getColumnIndex("v_view")));
                currentVideo.setCategory(result.getString(result.getColumnIndex("v_category")));
                currentVideo.setTitle(result.getString(result.getColumnIndex("v_title")));
                currentVideo.setLanguage(result.getString(result.getColumnIndex("v_language")));
                currentVideo.setLanguageId(Integer.parseInt(result.getString(result.getColumnIndex("v_language_id"))));
                currentVideo.setVideoOfTheDay(Integer.parseInt(result.getString(result.getColumnIndex("v_video_of_day"))));
                items.add(currentVideo);
                result.moveToNext();
            }
            result.close();
        } else {
            // With no rows, the error view shows the no-downloads title without image, subtitle or
            // retry button. The list still gets one ad slot, because addAdSlots inserts at index 0
            // while the size is 0.
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_download_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryVisible(false);
        }
        // A new adapter is made on every rebuild and given the list that was just filled.
        adapter = new DownloadAdapter(this, items, videoFiles);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(layoutManager);
        // loadVideos runs again after each delete, so the divider is added only once to keep
        // decorations from stacking.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) {
            mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        }
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        // The cast requires the list's item animator to be a SimpleItemAnimator; any other
        // animator makes it throw ClassCastException.
        SimpleItemAnimator animator = (SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        setupRecyclerView(mAVideoListRvVideoList);

        // Ad slots go in after setAdapter, and the adapter sees them because it holds this same
        // list. addAdSlots must run before loadAds, which expects an AdView at index 0.
        addAdSlots();
        loadAds();
    }

    /**
     * Asks before deleting a download. On yes it removes the database row and deletes the first
     * listed file named title_id.mp4 (title Song and id 7 give Song_7.mp4). It then rebuilds the
     * list through loadVideos; on no it only closes the dialog.
     */
    public void showDeleteConfirmation(final VideoItem.Video videoItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.delete_video_description);
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dbHelper.deleteVideo(String.valueOf(videoItem.getId()), videoItem.getVideoPath(), videoItem.getTitle());
                for (int j = 0; j < videoFiles.size(); j++) {
                    if ((videoItem.getTitle() + "_" + videoItem.getId() + ".mp4").equals(videoFiles.get(j).getName())) {
                        new File(videoFiles.get(j).getPath()).delete();
                        break;
                    }
                }
                loadVideos();
            }
        });
        builder.show();
    }

    public void shareVideo(String videoFileName) {
        // There is no break, so the last matching name wins. A name that is not listed shares
        // nothing.
        selectedVideoPath = null;
        for (int i = 0; i < videoFiles.size(); i++) {
            if (videoFiles.get(i).getName().equals(videoFileName)) {
                selectedVideoPath = videoFiles.get(i).getPath();
            }
        }

        if (selectedVideoPath != null) {
            // The file must lie under a root that the provider for this authority shares, or
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getString(R.string.authority), new File(selectedVideoPath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            // The intent goes only to the WhatsApp package and grants it read access to the
            // content URI; the adapter checks that this package is installed before calling here.
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(share);
        }
    }

    // An ad will be displayed every ITEMS_PER_AD items.
    static final int ITEMS_PER_AD = 4;

    private void loadAds() {
        loadAdAt(0);
    }

    /**
     * Inserts an AdView at index 0, then at every fourth index while that index is within the
     * growing list. Six videos give size 7 after the first insert, then an ad at 4 (size 8) and
     * one at 8 (size 9). Ads thus sit at 0, 4 and 8 with three videos between them, matching
     * DownloadAdapter.getItemViewType.
     */
    private void addAdSlots() {
        for (int i = 0; i <= items.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSizes.BANNER);
            adView.setAdUnitId(SplashActivity.bannerAdId);
            items.add(i, adView);
        }
    }

    /**
     * Loads the ads one at a time. Each ad's listener starts the slot ITEMS_PER_AD further on,
     * whether the ad loaded or failed, and the chain ends once the index passes the end of the
     * list.
     */
    private void loadAdAt(final int index) {
        if (index >= items.size()) {
            return;
        }

        Object item = items.get(index);
        if (!(item instanceof AdView)) {
            // Reached only if the list no longer has the ad layout built by addAdSlots.
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again for the next
                // banner ad in the items list.
                loadAdAt(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again for the next
                // banner ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to" + " load the next banner ad in the items list.");
                loadAdAt(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        // Resume all the banner ads in the items list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }

        super.onResume();
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // Pause all the banner ads in the items list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy all the banner ads in the items list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }
}
