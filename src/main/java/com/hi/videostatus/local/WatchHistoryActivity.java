/*
 * Shows the user's watch history as a vertical list, with a banner ad placed at every fourth
 * position. loadVideos reads every row from WatchHistoryDatabase into Video objects in the shared
 * items list, inserts AdView objects at positions 0, 4, 8, ..., hands that same list to a
 * WatchHistoryAdapter, and then loads the ads one at a time. removeFromHistory, which the adapter
 * calls, deletes a row and runs the whole rebuild again. The lifecycle callbacks pass resume,
 * pause and destroy on to every AdView in the list.
 */
package com.hi.videostatus.local;

import android.database.Cursor;
import android.os.Bundle;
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

import java.util.ArrayList;

import unnamed.BannerAdListener;
import unnamed.AdRequest;
import unnamed.AdSizes;
import unnamed.BaseActivity;
import unnamed.DividerItemDecoration;
import unnamed.VideoItem;
import unnamed.WatchHistoryDatabase;

public class WatchHistoryActivity extends BaseActivity {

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
     * Replaced with a new adapter on every rebuild.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Reassigned for each row that is read, so after a rebuild it holds only the last row's Video.
     */
    VideoItem.Video video;
    WatchHistoryDatabase database;

    /**
     * Holds Video and AdView objects mixed together. The adapter gets this same reference, so what
     * it shows must match getItemViewType: an ad at each position divisible by four and a video
     * everywhere else.
     */
    ArrayList<Object> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        // The frame is hidden here, and nothing in this class shows it again.
        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.watch_history));
        // Pull-to-refresh is turned off, so the list changes only when loadVideos is called.
        mAVideoListSrlVideoView.setRefreshing(false);
        mAVideoListSrlVideoView.setEnabled(false);
        database = new WatchHistoryDatabase(this);


        items = new ArrayList<>();
        loadVideos();
    }

    /**
     * Rebuilds the whole list from the database and installs a new adapter. The divider decoration
     * is added on the first call only, and the old list's ad views are destroyed.
     */
    private void loadVideos() {
        // Ads from the previous build are destroyed before the clear below, because once cleared
        // nothing holds them and they could never be destroyed.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        items.clear();

        // This count query and the one below open two separate cursors; each is closed after use.
        Cursor count = database.getHistory();
        int historyCount = count.getCount();
        count.close();

        // Empty history shows the error view as a plain message with no image, no subtitle and no
        // retry button. The list is still built and gets a single ad at position 0.
        if (historyCount != 0) {
            Cursor cu = database.getHistory();
            // The loop reads from the first row until the cursor is past the last one; an empty
            // result would end it at once.
            cu.moveToFirst();
            while (!cu.isAfterLast()) {
                video = new VideoItem.Video();
                // These integer columns are read as strings and parsed, so a null or non-numeric
                // value would make Integer.parseInt throw NumberFormatException.
                video.setId(Integer.parseInt(cu.getString(cu.getColumnIndex("v_id"))));
                video.setThumbnail(cu.getString(cu.getColumnIndex("v_thumbnail")));
                video.setVideoPath(cu.getString(cu.getColumnIndex("v_path")));
                video.setFileSize(cu.getString(cu.getColumnIndex("v_size")));
                video.setViewCount(cu.getString(cu.getColumnIndex("v_view")));
                video.setCategory(cu.getString(cu.getColumnIndex("v_category")));
                video.setTitle(cu.getString(cu.getColumnIndex("v_title")));
                video.setLanguage(cu.getString(cu.getColumnIndex("v_language")));
                video.setLanguageId(Integer.parseInt(cu.getString(cu.getColumnIndex("v_language_id"))));
                video.setVideoOfTheDay(Integer.parseInt(cu.getString(cu.getColumnIndex("v_video_of_day"))));
                items.add(video);
                cu.moveToNext();
            }
            cu.close();
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_watch_history_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryVisible(false);
        }

        // The list passed here has no ads yet, but insertAdsIntoList below changes the same list
        // the adapter reads.
        adapter = new WatchHistoryAdapter(this, items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(mLayoutManager);
        // The guard matters because the same RecyclerView is reused on every rebuild; without it
        // another divider would be stacked each time.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) {
            mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        }
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        setupRecyclerView(mAVideoListRvVideoList);
        // Ads must be inserted before loadAds, because loadAdAt(0) throws unless position 0 holds
        // an AdView.
        insertAdsIntoList();
        loadAds();


    }

    /**
     * Deletes the row by id, path and title, then rebuilds everything, including fresh ad views.
     */
    public void removeFromHistory(VideoItem.Video video) {
        // The row is matched by id, path and title, and the list is then rebuilt from scratch
        // rather than updating only the removed position.
        database.removeVideo(String.valueOf(video.getId()), video.getVideoPath(), video.getTitle());
        loadVideos();
    }

    /**
     * Starts loading the banner ads from the first position of the list.
     */
    private void loadAds() {
        // Only the first ad is requested here. Each ad's listener then requests the ad four
        // positions later.
        loadAdAt(0);
    }

    // Every fourth position (0, 4, 8, ...) holds a banner ad.
    private void insertAdsIntoList() {
        // The bound is checked against the growing size. With 5 videos: insert at 0 (size 6),
        // insert at 4 (size 7), then 8 > 7 stops, giving ad,v,v,v,ad,v,v. With 3 videos the second
        // ad goes at the end, at index 4.
        for (int i = 0; i <= items.size(); i += 4) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSizes.BANNER);
            adView.setAdUnitId(SplashActivity.bannerAdId);
            items.add(i, adView);
        }
    }

    private void loadAdAt(int position) {
        // Once the position runs past the list, the ad chain ends.
        if (position >= items.size()) {
            return;
        }
        Object item = items.get(position);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + position + " to be a banner ad"
                    + " ad.");
        }
        AdView adView = (AdView) item;
        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new BannerAdListener() {
                                 @Override
                                 public void onAdLoaded() {
                                     super.onAdLoaded();
                                     // The previous banner ad loaded successfully, call this method again to
                                     // load the next ad in the items list.
                                     loadAdAt(position + 4);
                                 }

                                 @Override
                                 public void onAdFailedToLoad(int errorCode) {
                                     // The previous banner ad failed to load. Call this method again to load
                                     // the next ad in the items list.
                                     Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                                             + " load the next banner ad in the items list.");
                                     loadAdAt(position + 4);
                                 }
                             }
        );

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        // Every ad in the list is resumed along with the screen, and paused and destroyed with it
        // below.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

}
