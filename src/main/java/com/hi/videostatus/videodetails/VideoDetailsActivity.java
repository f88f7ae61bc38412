/*
 * Shows one video picked from a list, a related row or a notification: it plays the video in an
 * embedded player, lists related videos from the API, and lets the user download, open, share or
 * report it. A download is handed to DownloadService by intent, and its progress comes back as
 * local broadcasts with action message_progress. progressReceiver matches each broadcast to the
 * shown video by title and id, then updates the progress panel, the downloaded flag and the local
 * database. Download and share actions first pass through downloadAfterAd, shareToApp or
 * shareAfterAd, which load an interstitial when an ad id is set and carry on in the ad listener
 * once it closes or fails to load. The state these paths share is currentFile, downloaded and
 * downloadedFileNames, which onResume rebuilds from the files in the app folder on external
 * storage.
 */
package com.hi.videostatus.videodetails;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdView;
import com.hi.videostatus.PrivacyPolicyActivity;
import com.hi.videostatus.SplashActivity;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.MainActivity;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.videodetails.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;

import unnamed.Constants;
import unnamed.BannerAdListener;
import unnamed.AdRequest;
import unnamed.AdSizes;
import unnamed.InterstitialHelper;
import unnamed.RewardedAds;
import unnamed.RewardInfo;
import unnamed.RewardedVideo;
import unnamed.RewardedVideoListener;
import unnamed.BaseActivity;
import unnamed.VideoViewRequest;
import unnamed.VideoItem;
import unnamed.WatchHistoryDatabase;
import unnamed.NetworkUtils;
import unnamed.RecyclerItemClickListener;
import unnamed.RelatedVideosRequest;
import unnamed.ReportRequest;
import unnamed.ApiResponse;
import unnamed.VideoMediaEngine;
import unnamed.BottomSheet;
import unnamed.BottomSheetListener;
import unnamed.BottomSheetMenu;
import unnamed.ShowCaseQueue;
import unnamed.ShowCaseShape;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;
import com.afollestad.materialdialogs.DialogAction;

/**
 * Also receives rewarded-ad callbacks, because adManager's listener is set to this activity in
 * onCreate.
 */
public class VideoDetailsActivity extends BaseActivity implements RewardedVideoListener {

    /**
     * Built once in onCreate and reused for the banner and for every interstitial load in this
     * class.
     */
    AdRequest adRequest;
/**
 * Number of times this screen has been created, kept under "counter" in the activity's private
 * preferences; it drives the rate dialog and goes back to 0 each time it reaches 10.
 */
private int launchCount;

    /**
     * Views below are filled by ButterKnife.bind in onCreate and are null until that call runs.
     */
    @BindView(R.id.aDetails_llDownloadView)
    LinearLayout mADetailsLlDownloadView;
    @BindView(R.id.aDetails_ivDownloadVideoDetails)
    ImageView mADetailsIvDownloadVideoDetails;
    @BindView(R.id.aDetails_ivShareWhatsapp)
    ImageView mADetailsIvShareWhatsapp;
    @BindView(R.id.aDetails_txtVideoTitleDetails)
    TextView mADetailsTxtVideoTitleDetails;
    @BindView(R.id.aDetails_txtCategoryAndViewCountDetails)
    TextView mADetailsTxtCategoryAndViewCountDetails;
    @BindView(R.id.aDetails_txtDownloadingTextDetails)
    TextView mADetailsTxtDownloadingTextDetails;
    @BindView(R.id.aDetails_rvRelatedList)
    RecyclerView mADetailsRvRelatedList;
    /**
     * Progress panel for a running download; the receiver and startDownload swap it against
     * mADetailsLlDownloadView, so one of the two is visible at a time.
     */
    @BindView(R.id.aDetails_llProgress)
    LinearLayout mADetailsLlProgress;
    @BindView(R.id.progressBarDownloadNumber)
    NumberProgressBar mProgressBarDownloadNumber;
    @BindView(R.id.aDetails_llMainView)
    RelativeLayout mADetailsLlMainView;
    @BindView(R.id.progressBarRelated)
    ProgressBar mProgressBarRelated;
    @BindView(R.id.aDetails_llScrollContainer)
    LinearLayout mADetailsLlScrollContainer;
    @BindView(R.id.aDetails_ScrollContainer)
    ScrollView mADetailsScrollContainer;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.btnErrorRetry)
    Button mBtnErrorRetry;
@BindView(R.id.layoutShare)
LinearLayout mLayoutShare;
@BindView(R.id.aDetails_llMenuView)
LinearLayout mADetailsLlMenuView;
/**
 * Video on screen; onCreate starts it as an empty Video, then replaces it with an intent extra
 * when one is present, and onNewIntent can replace it again.
 */
VideoItem.Video video;
    /**
     * One intent reused for every startService and stopService call; startDownload overwrites its
     * extras before each start.
     */
    Intent downloadIntent;
    WatchHistoryDatabase database;
    /**
     * Backing list of relatedAdapter; onRelatedLoaded clears and refills this same instance, so
     * the adapter always reads the latest results.
     */
    ArrayList<VideoItem.Video> relatedVideos;
    RelatedVideoAdapter relatedAdapter;
    /**
     * A single interstitial shared by all download and share actions; each action installs its own
     * listener, so only the most recent action continues once the ad ends.
     */
    private InterstitialHelper interstitialHelper;
    /**
     * Rewarded ad whose callbacks come to this activity; onRewardedVideoAdLoaded shows it as soon
     * as it has loaded.
     */
    private RewardedVideo adManager;
    /**
     * Folder named after the app_name string at the root of external storage, where downloads are
     * written as "<title>_<id>.mp4".
     */
    File videoFolder;
    /**
     * Set only by a Complete broadcast on KitKat and later, and then handed to MediaScanner.
     */
    File videoFile;
    /**
     * File names seen in videoFolder, rebuilt on each onResume and extended by Complete
     * broadcasts; the share button scans it for currentFile's name.
     */
    private List<String> downloadedFileNames;
    /**
     * Package of the last share icon tapped; onRequestPermissionsResult passes it to startDownload
     * after the storage permission is granted, and it stays null until an icon sets it.
     */
    String selectedPackage;
    Typeface typeface;
    /**
     * True once a file for the current video is known to exist; it switches the download button
     * between starting a download and opening the file.
     */
    boolean downloaded;
    /**
     * The auto-fullscreen listener is registered on the accelerometer in onResume and removed in
     * onPause.
     */
    SensorManager sensorManager;
    JZVideoPlayer.JZAutoFullscreenListener orientationListener;
    JZVideoPlayerStandard videoPlayer;
    /**
     * Sets up the screen in order: layout and bindings, preferences with the rate-dialog counter
     * and the guide, the video from the intent, the player, the download receiver, related videos,
     * ads, and finally the layout for the current orientation. Preferences must be ready before
     * showGuide runs, and the bindings before any view field is touched.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 onward, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,android.R.color.background_dark));
        }
        setContentView(R.layout.activity_video_details);
        // Must follow setContentView, because the bound views are looked up in the layout that was
        // just set.
        ButterKnife.bind(this);
        downloadIntent = new Intent(this, DownloadService.class);
        database = new WatchHistoryDatabase(this);
        // Font later applied to the radio buttons in the report dialog.
        typeface = Typeface.createFromAsset(this.getAssets(), "quicksand.otf");
        analytics.setCurrentScreen(VideoDetailsActivity.this, getResources().getString(R.string.video_details), null);
        // Replaces the process VM policy with one that has no detections enabled, so no VM-level
        // StrictMode penalty applies, the file URI exposure check included.
        StrictMode.VmPolicy.Builder policyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(policyBuilder.build());
        interstitialHelper = new InterstitialHelper(this);
        // getPreferences is private to this activity class; this file uses the keys "rateus",
        // "counter" and "guide" there.
        prefs = this.getPreferences(Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        rateUsShown = prefs.getBoolean("rateus",false);
        // The counter is read, raised by one and saved on every creation; for example, a stored 9
        // becomes 10 here and triggers the dialog below.
        launchCount = prefs.getInt("counter",0);
        launchCount = launchCount + 1;
        prefsEditor.putInt("counter",launchCount);
        prefsEditor.apply();
        // The dialog appears only while "rateus" is false and only when the count is exactly 10;
        // resetting to 0 makes it come back every tenth creation until RATE is tapped.
        if(!rateUsShown){
            if (launchCount == 10){
                prefsEditor.putInt("counter",0);
                launchCount = 0;
                prefsEditor.apply();
                // cancelable(false) means the dialog can only be left through RATE or LATER.
                MaterialDialog.Builder builder= new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_rateus, true)
                        .cancelable(false)
                        .positiveText("RATE")
                        .negativeText("LATER");
                MaterialDialog dialog = builder.build();
                if (dialog != null && !dialog.isShowing()){
                    dialog.show();
                }
                // RATE stores rateus=true so the dialog never comes back, then opens the app's
                // store page through the market scheme and falls back to the web address when no
                // app handles that scheme.
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        prefsEditor.putBoolean("rateus",true);
                        prefsEditor.apply();
                        dialog.cancel();
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                });
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                });
            }
        }
        // Has to come after prefs and prefsEditor are assigned above, since showGuide reads and
        // writes them.
        showGuide();
        downloadedFileNames = new ArrayList<>();
        video = new VideoItem.Video();
        // "pass_video_data", sent by list and related-item taps, is checked before
        // "noti_video_data"; with neither extra, video stays the empty instance created above.
        if (getIntent().getSerializableExtra("pass_video_data") != null)
            video = (VideoItem.Video) getIntent().getSerializableExtra("pass_video_data");
        else if (getIntent().getSerializableExtra("noti_video_data") != null)
            video = (VideoItem.Video) getIntent().getSerializableExtra("noti_video_data");
        // Created only when nothing exists at that path; mkdir makes just the last level and its
        // result is not checked.
        videoFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/" + getResources().getString(R.string.app_name));
        if (!videoFolder.exists() && !videoFolder.isDirectory())
            videoFolder.mkdir();
        mADetailsRvRelatedList.smoothScrollToPosition(0);
        adRequest = new AdRequest.Builder().build();
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        mADetailsTxtVideoTitleDetails.setText(video.getTitle());
        mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%s views", video.getViewCount()));
        // The stream address is a fixed media base plus the video's relative path, played in
        // normal window mode with an empty title; the thumbnail below uses the same base.
        videoPlayer.setUp(
                "http://media.example/videostatusnew/public/"+video.getVideoPath()
                , JZVideoPlayer.SCREEN_WINDOW_NORMAL
                , "");
        loadImage(this, videoPlayer.thumbImageView,
                "http://media.example/videostatusnew/public/"+video.getThumbnail(),
                R.drawable.image_placeholder,
                R.drawable.image_placeholder);
        // The user-action listener is set statically on the player library, so PlayerStateListener
        // gets start, pause, resume and completion events.
        JZVideoPlayer.setJzUserAction(new PlayerStateListener());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new JZVideoPlayer.JZAutoFullscreenListener();
        // Registered here so broadcasts from a download started on an earlier visit still reach
        // this screen, and the progress panel is shown right away if the service reports this id
        // as downloading.
        registerDownloadReceiver();
        if (DownloadService.isDownloading(String.valueOf(video.getId()))) {
            mADetailsLlProgress.setVisibility(View.VISIBLE);
        }
        relatedVideos = new ArrayList<>();
        // Runs before relatedAdapter is created on the next line; this works because Retrofit
        // delivers the response asynchronously on the main thread, after onCreate has returned.
        fetchRelatedVideos(new RelatedVideosRequest(video.getId()));
        relatedAdapter = new RelatedVideoAdapter(this, relatedVideos);
        // Tapping a related row opens a new copy of this screen for that video and finishes this
        // one; without a network only a message is shown.
        mADetailsRvRelatedList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(VideoDetailsActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", relatedVideos.get(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    finish();
                    startActivity(intent);
                } else
                    showMessage(getString(R.string.no_internet_connection));
            }
        }));
        // When a row holding a player scrolls out and that player owns the data source now
        // playing, all playback is released, unless the current player is fullscreen.
        mADetailsRvRelatedList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer videoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    if (JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentPlay = JZVideoPlayerManager.getCurrentJzvd();
                        if (currentPlay != null && currentPlay.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });

        // The banner is built in code and added to the adMobView container only when a banner ad
        // id is configured.
        if (!SplashActivity.bannerAdId.equals("")){
            RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adMobView);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSizes.BANNER);
            adView.setAdUnitId(SplashActivity.bannerAdId);
            adLayout.addView(adView);
            adView.loadAd(adRequest);
        }
        adManager = RewardedAds.getRewardedVideoAd(this);
        adManager.setListener(this);

        // In portrait the details, list and menu are shown; in landscape they are hidden and the
        // player is stretched to fill the screen. Both branches resume playback through
        // goOnPlayOnResume.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mADetailsLlScrollContainer.setVisibility(View.VISIBLE);
            mADetailsScrollContainer.setVisibility(View.VISIBLE);
            mADetailsLlMenuView.setVisibility(View.VISIBLE);
            JZVideoPlayer.goOnPlayOnResume();
        } else {
            mADetailsLlScrollContainer.setVisibility(View.GONE);
            mADetailsScrollContainer.setVisibility(View.GONE);
            mADetailsLlMenuView.setVisibility(View.GONE);
            JZVideoPlayer.goOnPlayOnResume();
            videoPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPlayer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPlayer.requestLayout();
        }

    }

    /**
     * Only the notification extra is handled here. It resets currentFile, downloaded and the
     * download icon for the new video and reloads the texts and the player, and the onResume that
     * follows re-scans the folder for the new video's file. The related list is not fetched again.
     */
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        if (intent.getSerializableExtra("noti_video_data") != null){
            video = (VideoItem.Video) intent.getSerializableExtra("noti_video_data");
            currentFile = null;
            downloaded = false;
            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_1);
            mADetailsTxtVideoTitleDetails.setText(video.getTitle());
            mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%s views", video.getViewCount()));
            mADetailsTxtDownloadingTextDetails.setText(String.format("%s %s", getString(R.string.downloading), video.getFileSize()));
            videoPlayer.setUp(
                    "http://media.example/videostatusnew/public/"+video.getVideoPath()
                    , JZVideoPlayer.SCREEN_WINDOW_NORMAL
                    , "");
            loadImage(this, videoPlayer.thumbImageView,
                    "http://media.example/videostatusnew/public/"+video.getThumbnail(),
                    R.drawable.image_placeholder,
                    R.drawable.image_placeholder);
        }
    }

 /**
  * Activity-private preferences and their editor, assigned in onCreate and used there and in
  * showGuide.
  */
 SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private boolean rateUsShown = false;

/**
 * Shows a three-step showcase over the download button, the share button and the share row, once
 * per install: "guide" goes from 0 to 1 as soon as it is queued.
 */
public void showGuide() {
        int i = prefs.getInt("guide", 0);
        if (i == 0){
            FancyShowCaseView one = new FancyShowCaseView.Builder(this).a("Download Video").a(getResources().getColor(R.color.color_primary)).b(5).a(mADetailsIvDownloadVideoDetails).a();
            FancyShowCaseView two = new FancyShowCaseView.Builder(this).a("Set WhatsApp Status").a(getResources().getColor(R.color.color_primary)).b(5).a(mADetailsIvShareWhatsapp).a();
            FancyShowCaseView three = new FancyShowCaseView.Builder(this).a("Share Social Media").a(getResources().getColor(R.color.color_primary)).b(5).a(ShowCaseShape.ROUNDED_RECTANGLE).a(mLayoutShare).a();
            ShowCaseQueue queue = new ShowCaseQueue();
            queue.add(one).add(two).add(three).show();
            prefsEditor.putInt("guide", 1);
            prefsEditor.apply();
        }
    }

    /**
     * Starts a download only with a network and with no active download in DownloadService; a
     * second concurrent download gets the wait message. currentFile is set to the expected path
     * "<title>_<id>.mp4" before the file exists. The service is then started with the video and
     * the target package, which is "" for a plain download.
     */
    private void startDownload(String packageName) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if(DownloadService.activeDownloads.size() != 0){
                showMessage(getString(R.string.wait_video_download));
            }else {
                mADetailsLlProgress.setVisibility(View.VISIBLE);
                if (DownloadService.isDownloading(String.valueOf(video.getId()))) {
                    showMessage(getString(R.string.wait_video_download));
                } else {
                    currentFile = new File(videoFolder, video.getTitle() + "_" + video.getId() + ".mp4");
                    // Queue keys are full media URLs. When this video's URL is already queued and
                    // the queue holds at least two entries, it is added again; when it is not
                    // queued, enqueue is tried and the queue message appears on success.
                    if (DownloadService.getDownloadQueue() != null && DownloadService.getDownloadQueue().size() > 0) {
                        if (DownloadService.getDownloadQueue().containsKey("http://media.example/videostatusnew/public/"+video.getVideoPath())) {
                            if (DownloadService.getDownloadQueue().size() >= 2){
                                DownloadService.addToQueue(video);
                                showMessage(getString(R.string.video_in_queue));
                            }
                        }
                        else{
                            if (DownloadService.enqueue(video)){
                                mADetailsLlProgress.setVisibility(View.VISIBLE);
                                showMessage(getString(R.string.video_in_queue));
                            }
                        }
                    }
                    // The service starts only when the video has a non-empty path, and the
                    // receiver is registered again for this download.
                    if (!BaseActivity.isEmpty(video.getVideoPath())) {
                        downloadIntent.putExtra("video_details", video);
                        downloadIntent.putExtra("APPLICATION", packageName);
                        startService(downloadIntent);
                        registerDownloadReceiver();
                    } else {
                        showMessage(getString(R.string.something_went_wrong));
                    }
                }
            }
        } else
            showMessage(getString(R.string.no_internet_connection));
    }

    /**
     * Unregistering first leaves exactly one registration however often this runs, from onCreate
     * and from every startDownload; LocalBroadcastManager ignores unregistering a receiver that
     * was never registered.
     */
    private void registerDownloadReceiver() {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("message_progress");
        bm.unregisterReceiver(progressReceiver);
        bm.registerReceiver(progressReceiver, filter);
    }

    /**
     * Only the external-storage write permission is checked, since downloads go to videoFolder on
     * external storage.
     */
    private boolean hasWritePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void requestWritePermission() {
        // Request code 1 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * On grant, the download resumes directly through startDownload with selectedPackage and skips
     * the interstitial step; on denial, or an empty result from a cancelled prompt, a snackbar
     * asks the user to enable the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startDownload(selectedPackage);
            else
                showSnackbar(mADetailsLlMainView,getString(R.string.enable_permission));
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the press itself, for example to leave fullscreen, the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Result code 2 carries the current view count under "VIDEOPOS" and the list position
        // passed in as "VIDEO_POSITION" (0 if absent) under "POS", so the caller can update that
        // row.
        Intent intent = new Intent();
        intent.putExtra("VIDEOPOS", video.getViewCount());
        intent.putExtra("POS", getIntent().getIntExtra("VIDEO_POSITION", 0));
        setResult(2, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Handles DownloadService progress for the shown video only. A broadcast needs a non-zero
     * "v_id" and a "v_title" that both equal the current video's, and it must carry a non-null
     * "status" string. "Complete" and "Canceled" are handled separately, and any other status is
     * treated as a progress update.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("v_id", 0) != 0 && intent.getStringExtra("v_title") != null) {
                if (video != null) {
                    if (video.getTitle().equals(intent.getStringExtra("v_title")) &&
                            video.getId() == intent.getIntExtra("v_id", 0)) {
                    if (intent.getAction().equals("message_progress")) {
                        // On completion the progress panel gives way to the download view, the
                        // icon shows done and downloaded becomes true, so the download button now
                        // opens the file.
                        if (intent.getStringExtra("status").equals("Complete")) {
                            mADetailsLlProgress.setVisibility(View.GONE);
                            mADetailsLlDownloadView.setVisibility(View.VISIBLE);
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_complete);
                            downloaded = true;
                            videoFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                                    "/" + getResources().getString(R.string.app_name));
                            // From KitKat on, the single file is scanned through MediaScanner and
                            // a scan intent is sent for the folder; older versions send a
                            // media-mounted intent for the folder instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                videoFile = new File(videoFolder, intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                                    new MediaScanner(getApplicationContext(), videoFile);
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                                    + getResources().getString(R.string.app_name))));
                            } else {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                                + getResources().getString(R.string.app_name))));
                            }
                            // Adds the finished name so the share-button loop can match
                            // currentFile without waiting for onResume to rescan.
                            if (downloadedFileNames != null) {
                                    downloadedFileNames.add(intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                            } else {
                                downloadedFileNames = new ArrayList<>();
                                downloadedFileNames.add(intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                            }
                            // The download row is saved once per id, category and title, and only
                            // when category and title are non-empty.
                            if (video != null && !BaseActivity.isEmpty(video.getCategory())
                                    && !BaseActivity.isEmpty(video.getTitle())
                                    && !database.isDownloadSaved(String.valueOf(video.getId()), video.getCategory(), video.getTitle())) {
                                database.saveDownload(video);
                            }
                            // When the broadcast names an app, queueCount goes from 1 to 2, is
                            // reset to 1 and the share runs, so every Complete broadcast carrying
                            // a non-empty "Application" triggers one share.
                            if (!BaseActivity.isEmpty(intent.getStringExtra("Application"))){
                                queueCount = queueCount+1;
                                if (queueCount == 2){
                                    queueCount = 1;
                                    shareToApp(intent.getStringExtra("Application"));
                                }
                            }
                        } else if (intent.getStringExtra("status").equals("Canceled")) {
                            // A file with an empty name makes shareToApp's name check fail, so the
                            // next share starts a new download instead of sending a partial file.
                            currentFile = new File("", "");
                            mADetailsLlProgress.setVisibility(View.GONE);
                            mADetailsLlDownloadView.setVisibility(View.VISIBLE);
                            mProgressBarDownloadNumber.setProgress(0);
                        } else {
                            // Progress broadcasts carry a percentage in "download" (0 if absent)
                            // and a size text in "filesize".
                            mADetailsLlProgress.setVisibility(View.VISIBLE);
                            mADetailsLlDownloadView.setVisibility(View.GONE);
                            mProgressBarDownloadNumber.setProgress(intent.getIntExtra("download", 0));
                            mADetailsTxtDownloadingTextDetails.setText(String.format("%s %s", getString(R.string.downloading), intent.getStringExtra("filesize")));
                        }
                    }
                    }
                }
            }
        }
    };
    /**
     * Starts at 1 and only moves between 1 and 2 in progressReceiver.
     */
    int queueCount = 1;
    /**
     * Dispatches every click bound by this annotation on the view id; ids that match no case do
     * nothing here.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.aDetails_llBack, R.id.aDetails_ivDownloadVideoDetails, R.id.aDetails_ivCancelDownload, R.id.aDetails_ivShareWhatsapp,
            R.id.aDetails_llHome,
            R.id.aDetails_flOverFlowMenu,R.id.imgFacebookAction,R.id.imgInstragramAction,R.id.imgHikeAction,R.id.imgMessengerAction,R.id.imgShareAction,
            R.id.btnErrorRetry, 2131362051})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aDetails_llBack:
                finish();
                break;
            case R.id.aDetails_llHome:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.aDetails_ivDownloadVideoDetails:
                // Before a download, the permission is checked, then the ad step runs and an empty
                // package is passed; after one, the file is opened through the FileProvider
                // authority "<package>.fileprovider" with a read grant so the viewer app can read
                // it.
                if (!downloaded) {
                        if (hasWritePermission()) {
                            downloadAfterAd("");
                        } else {
                            requestWritePermission();
                        }

                } else {
                    if (currentFile != null) {
                        Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                                currentFile);
                        Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(videoUri, "video/mp4");
                        startActivity(intent);
                    } else
                        showMessage(getString(R.string.something_went_wrong));
                }
                break;
            case R.id.aDetails_ivCancelDownload:
                // Stops the service and tells DownloadService to cancel; a "Canceled" broadcast,
                // if the service sends one, resets the panels.
                stopService(downloadIntent);
                DownloadService.cancelDownload();
                break;
            case R.id.aDetails_ivShareWhatsapp:
                    // Uses a fixed messaging-app package. Before a download it downloads with that
                    // package; afterwards it scans downloadedFileNames for currentFile's name and
                    // shares the first match, through shareAfterAd when an interstitial id is set.
                    if (isAppInstalled("com.whatsapp")) {
                    if (!downloaded) {
                    if (hasWritePermission()) {
                        downloadAfterAd("com.whatsapp");
                    } else {
                        requestWritePermission();
                    }
                    }else {
                        for (int f = 0; f < downloadedFileNames.size(); f++) {
                            if (currentFile != null) {
                                if (currentFile.getName().equals(downloadedFileNames.get(f))) {
                                    if (!SplashActivity.interstitialAdId.equals("")){
                                        // The ad unit id is assigned only while it is unset, then
                                        // an ad is loaded and shareAfterAd attaches the listener
                                        // that performs the share.
                                        if (interstitialHelper.getAdUnitId() == null){
                                            interstitialHelper.setAdUnitId(SplashActivity.interstitialAdId);
                                            interstitialHelper.loadAd(adRequest);
                                            shareAfterAd();
                                        }
                                        else{
                                            interstitialHelper.loadAd(adRequest);
                                            shareAfterAd();
                                        }
                                    }
                                    else
                                        shareToWhatsApp(currentFile.getAbsolutePath());
                                    break;
                                }
                            }else{
                                if (hasWritePermission()) {
                                    downloadAfterAd("com.whatsapp");
                                } else {
                                    requestWritePermission();
                                }
                            }
                        }
                    }
                } else
                    showMessage(getString(R.string.install_app_first));
                break;
            case R.id.aDetails_flOverFlowMenu:
                showOverflowMenu();
                break;
            // Each share icon stores its fixed package in selectedPackage, so a permission prompt
            // raised in shareToApp can resume with it, and then calls shareToApp.
            case R.id.imgFacebookAction:
                selectedPackage = "com.facebook.katana";
                shareToApp(selectedPackage);
                break;
            case R.id.imgInstragramAction:
                selectedPackage = "com.instagram.android";
                shareToApp(selectedPackage);
                break;
            case R.id.imgHikeAction:
                selectedPackage = "com.bsb.hike";
                shareToApp(selectedPackage);
                break;
            case R.id.imgMessengerAction:
                selectedPackage = "com.facebook.orca";
                shareToApp(selectedPackage);
                break;
            case R.id.imgShareAction:
                // The generic chooser share runs only with no active download and only when
                // currentFile's name matches this video's expected name; with no currentFile it
                // asks for a download first.
                if (DownloadService.activeDownloads.size() == 0) {
                    if (currentFile != null) {
                        if ((video.getTitle() + "_" + video.getId() + ".mp4").equals(currentFile.getName())) {
                            shareVideoFile(currentFile);
                        }
                    }else
                        showMessage(getString(R.string.download_app_first));
                }
                break;
            case R.id.btnErrorRetry:
                // Retry repeats the related-videos request for the same video id.
                fetchRelatedVideos(new RelatedVideosRequest(video.getId()));
                break;
        }
    }
/**
 * Installs the ad listener for the share-button path: the share to the fixed app happens when the
 * ad closes or fails to load, and a loaded ad is shown at once. The caller has already started the
 * load, and currentFile must be non-null by then.
 */
private void shareAfterAd(){
    interstitialHelper.setAdListener(new BannerAdListener() {

        @Override
        public void onAdClosed() {
            shareToWhatsApp(currentFile.getAbsolutePath());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            shareToWhatsApp(currentFile.getAbsolutePath());
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLoaded() {
            if(interstitialHelper.isLoaded()){
                interstitialHelper.show();
            }
        }
    });
}
    /**
     * Runs startDownload with the given package after the interstitial closes or fails to load, or
     * straight away when no interstitial id is configured. The unit id is set only on first use;
     * both branches then load and install the same listener.
     */
    private void downloadAfterAd(final String packageName){
        if (!SplashActivity.interstitialAdId.equals("")) {
            if (interstitialHelper.getAdUnitId() == null){
                interstitialHelper.setAdUnitId(SplashActivity.interstitialAdId);
                interstitialHelper.loadAd(adRequest);
                interstitialHelper.setAdListener(new BannerAdListener() {

                    @Override
                    public void onAdClosed() {
                        startDownload(packageName);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        startDownload(packageName);
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        if(interstitialHelper.isLoaded()){
                            interstitialHelper.show();
                        }
                    }
                });
            }
            else{
                interstitialHelper.loadAd(adRequest);
                interstitialHelper.setAdListener(new BannerAdListener() {

                    @Override
                    public void onAdClosed() {
                        startDownload(packageName);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        startDownload(packageName);
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        if(interstitialHelper.isLoaded()){
                            interstitialHelper.show();
                        }
                    }
                });
            }
        }
        else
            startDownload(packageName);
    }
    /**
     * The file for the shown video: null until onResume finds it or startDownload sets the
     * expected path, and empty-named after a cancel.
     */
    File currentFile;

    /**
     * Shares to a given package when the app is installed, nothing is downloading and currentFile
     * has a non-empty name, through the same interstitial pattern as downloadAfterAd. Without a
     * usable file it starts a download for that package, asking for permission first when needed;
     * while a download runs it only shows the wait message.
     */
    public void shareToApp(final String packageName) {
        if (isAppInstalled(packageName)) {
            if (DownloadService.activeDownloads.size() == 0) {
                if (currentFile != null && !currentFile.getName().equals("")) {
                    if (!SplashActivity.interstitialAdId.equals("")) {
                        if (interstitialHelper.getAdUnitId() == null){
                            interstitialHelper.setAdUnitId(SplashActivity.interstitialAdId);
                            interstitialHelper.loadAd(adRequest);
                            interstitialHelper.setAdListener(new BannerAdListener() {

                                @Override
                                public void onAdClosed() {
                                    shareToPackage(packageName);
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    shareToPackage(packageName);
                                    super.onAdFailedToLoad(errorCode);
                                }

                                @Override
                                public void onAdLoaded() {
                                    if(interstitialHelper.isLoaded()){
                                        interstitialHelper.show();
                                    }
                                }
                            });
                        }
                        else{
                            interstitialHelper.loadAd(adRequest);
                            interstitialHelper.setAdListener(new BannerAdListener() {

                                @Override
                                public void onAdClosed() {
                                    shareToPackage(packageName);
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    shareToPackage(packageName);
                                    super.onAdFailedToLoad(errorCode);
                                }

                                @Override
                                public void onAdLoaded() {
                                    if(interstitialHelper.isLoaded()){
                                        interstitialHelper.show();
                                    }
                                }
                            });
                        }
                    }
                    else
                        shareToPackage(packageName);
                } else {
                    if (hasWritePermission()) {
                        downloadAfterAd(packageName);
                    } else {
                        requestWritePermission();
                    }
                }
            } else
                showMessage(getString(R.string.wait_video_download));
        } else {
            showMessage(getString(R.string.install_app_first));
        }
    }
/**
 * Sends only when currentFile's name equals "<title>_<id>.mp4" for the shown video, so a file left
 * from a previous video is not sent. The file travels as a content URI from the authority string
 * resource, along with share text, and the intent is restricted to the given package.
 */
private void shareToPackage(String packageName){
    if ((video.getTitle() + "_" + video.getId() + ".mp4").equals(currentFile.getName())) {
        Intent shareIntent = new Intent();
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.whatsapp_share));
        Uri videofile = FileProvider.getUriForFile(this, getString(R.string.authority), currentFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, videofile);
        shareIntent.setPackage(packageName);
        startActivity(shareIntent);
    }
}

    /**
     * An app counts as installed when getPackageInfo finds its package, and a
     * NameNotFoundException means it is absent.
     */
    public boolean isAppInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the related-list spinner and hides the retry button while a request runs.
     */
    public void showRelatedLoading(int messageId) {
        if (mProgressBarRelated != null)
            mProgressBarRelated.setVisibility(View.VISIBLE);
        mBtnErrorRetry.setVisibility(View.GONE);
    }

    public void hideRelatedLoading() {
        if (mProgressBarRelated != null)
            mProgressBarRelated.setVisibility(View.GONE);
    }

    /**
     * Shared offline path of the three API calls: it hides both loaders, shows the retry button
     * and shows a no-internet message.
     */
    public void showNetworkError() {
        hideRelatedLoading();
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
        mBtnErrorRetry.setVisibility(View.VISIBLE);
        showMessage(getString(R.string.error_network_no_internet));
    }

    /**
     * Callers pass 108 for related videos, 109 for reports and 110 for view events; only the
     * message is shown, in a snackbar over the main layout.
     */
    public void onError(int type, String message) {
        hideRelatedLoading();
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
        showSnackbar(mADetailsLlMainView,message);
    }

    /**
     * Replaces the list contents and rebinds the RecyclerView on every call. An empty or missing
     * result leaves the list empty and shows retry. Nested scrolling is off because the list sits
     * inside the ScrollView, and change animations are turned off.
     */
    public void onRelatedLoaded(VideoItem response) {
        hideRelatedLoading();
        mBtnErrorRetry.setVisibility(View.GONE);
        relatedVideos.clear();
        if (response != null && response.getVideos() != null && response.getVideos().size() != 0) {
            relatedVideos.addAll(response.getVideos());
        } else {
            mBtnErrorRetry.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mADetailsRvRelatedList.setLayoutManager(layoutManager);
        mADetailsRvRelatedList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mADetailsRvRelatedList.getItemAnimator()).setSupportsChangeAnimations(false);
        mADetailsRvRelatedList.setAdapter(relatedAdapter);
        setupRecyclerView(mADetailsRvRelatedList);
    }

    /**
     * Hides the loader shown by sendReport and shows the server's message.
     */
    public void onReportSent(ApiResponse response) {
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
        showMessage(response.getMessage());
    }

    /**
     * Raises the shown count by one locally; for example "41" becomes "42 views" and is stored
     * back as "42". A null or non-numeric count throws NumberFormatException, which is swallowed,
     * so the text stays as it was.
     */
    public void onViewCountUpdated(ApiResponse response) {
        try {
            mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%d views", Integer.parseInt(video.getViewCount()) + 1));
            video.setViewCount(String.valueOf(Integer.parseInt(video.getViewCount())+1));
        }catch (NumberFormatException e){}
    }

    /**
     * Requests related videos asynchronously. A null body, as with an error status, gives a
     * generic message; a body whose isSuccess is false shows the server's message; a transport
     * failure shows the client-error text.
     */
    public void fetchRelatedVideos(RelatedVideosRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showRelatedLoading(R.string.please_wait);
            apiService.getRelatedVideos(request).enqueue(new Callback<VideoItem>() {
                @Override
                public void onResponse(Call<VideoItem> call, Response<VideoItem> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onRelatedLoaded(response.body());
                        } else {
                            onError(108, response.body().getMessage());
                        }
                    } else {
                        onError(108, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoItem> call, Throwable t) {
                    onError(108, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Shows the loader until onReportSent or onError hides it, and uses the same body checks as
     * fetchRelatedVideos with error type 109.
     */
    public void sendReport(ReportRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            mLoader.setVisibility(View.VISIBLE);
            apiService.reportVideo(request).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onReportSent(response.body());
                        } else {
                            onError(109, response.body().getMessage());
                        }
                    } else {
                        onError(109, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    onError(109, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Posts one view event. Only a successful body updates the count: an isSuccess of false is
     * ignored, while a null body or a failure reports type 110 through onError.
     */
    public void sendViewEvent(VideoViewRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            apiService.addVideoView(request).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onViewCountUpdated(response.body());
                        }
                    } else {
                        onError(110, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    onError(110, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Bottom sheet with two items: id 1 opens the report dialog and id 2 opens the privacy policy.
     */
    private void showOverflowMenu() {
        Menu menu = new BottomSheetMenu(this);
        MenuItem reportVideo = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.report_video));
        reportVideo.setIcon(R.drawable.ic_report);
        MenuItem privacyPolicy = menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.privacy_policy));
        privacyPolicy.setIcon(R.drawable.ic_privacy_policy_sheet);
        new BottomSheet.Builder(this).setMenu(menu).setListener(new BottomSheetListener() {
            @Override
            public void onSheetItemSelected(BottomSheet sheet, MenuItem item, Object data) {
                switch (item.getItemId()) {
                    case 1:
                        // The first three entries of the report string array become radio buttons
                        // with ids 0, 1 and 2, so the array needs at least three entries; none of
                        // these ids equals the -1 that means nothing is checked.
                        final  String[] reports = getResources().getStringArray(R.array.report);
                        MaterialDialog.Builder builderr = new MaterialDialog.Builder(VideoDetailsActivity.this)
                                .title("Report")
                                .customView(R.layout.dialog_report, true)
                                .cancelable(false)
                                .positiveText("OK")
                                .negativeText("Cancel");
                        final MaterialDialog dialog = builderr.build();
                        View view1 = dialog.getCustomView();
                        final RadioGroup radioGroup = (RadioGroup) view1.findViewById(R.id.radioGroupReport);
                        final EditText edtMessageReport = (EditText) view1.findViewById(R.id.edtMessageReport);
                        int id= 0;
                        for(int i=0;i<=2;i++) {
                            RadioButton radioButton = new RadioButton(VideoDetailsActivity.this);
                            radioButton.setId(id + i);
                            radioButton.setTypeface(typeface);
                            radioButton.setText(reports[i]);
                            radioGroup.addView(radioButton);
                        }
                        dialog.show();
                        builderr.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialogInterface, DialogAction which) {
                                // Validation order: a report type must be chosen, then a non-blank
                                // message is required; only then is the dialog cancelled and the
                                // request sent with the trimmed message, the chosen label and the
                                // video id.
                                int selectedId = radioGroup.getCheckedRadioButtonId();
                                int videoId = video.getId();
                                if (selectedId == -1) {
                                    showSnackbar(mADetailsLlMainView,getString(R.string.select_report_type));
                                } else {
                                    if (isEmpty(edtMessageReport.getText().toString().trim())) {
                                        edtMessageReport.requestFocus();
                                        edtMessageReport.setError(getString(R.string.field_require));
                                    } else {
                                        dialogInterface.cancel();
                                        ReportRequest reportTypeRequest = new ReportRequest();
                                        reportTypeRequest.setMessage(edtMessageReport.getText().toString().trim());
                                        if (radioGroup.getCheckedRadioButtonId() != -1) {
                                            // The checked id is mapped back to its child button so
                                            // its label can be sent as the report type.
                                            int id = radioGroup.getCheckedRadioButtonId();
                                            View radioButton = radioGroup.findViewById(id);
                                            int radioId = radioGroup.indexOfChild(radioButton);
                                            RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
                                            String selection = (String) btn.getText();
                                            reportTypeRequest.setReportType(selection);
                                        }
                                        reportTypeRequest.setVideoId(videoId);
                                        sendReport(reportTypeRequest);
                                    }
                                }
                            }
                        });
                        builderr.onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.cancel();
                            }
                        });
                        break;
                    case 2:
                        openActivity(PrivacyPolicyActivity.class);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSheetShown(BottomSheet sheet, Object data) {

            }

            @Override
            public void onSheetDismissed(BottomSheet sheet, Object data, int dismissEvent) {

            }
        }).show();
    }

    /**
     * Sets the media engine before playback and starts accelerometer updates for auto-fullscreen.
     * It then rebuilds downloadedFileNames from videoFolder and marks the video downloaded when a
     * file named "<title>_<id>.mp4" exists; for title "Rain" and id 7 that is "Rain_7.mp4".
     */
    @Override
    public void onResume() {
        JZVideoPlayerStandard.setMediaInterface(new VideoMediaEngine());
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        downloadedFileNames.clear();
        if (videoFolder != null) {
            // listFiles returns null when the folder cannot be read, and then the list stays
            // empty.
            if (videoFolder.listFiles() != null) {
                File files[] = videoFolder.listFiles();
                for (int i = 0; i < files.length; i++) {
                    downloadedFileNames.add(files[i].getName());
                    if ((video.getTitle() + "_" + video.getId() + ".mp4").equals(files[i].getName())) {
                        currentFile = new File(videoFolder, files[i].getName());
                    }
                }
            }
            // Runs only when currentFile is known and ends with downloaded true exactly when its
            // name is in the list; a match breaks the loop, so an earlier non-match cannot reset
            // it.
            for (int i = 0; i < downloadedFileNames.size(); i++) {
                if (currentFile != null) {
                    if (mADetailsIvDownloadVideoDetails != null) {
                        if (currentFile.getName().equals(downloadedFileNames.get(i))) {
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_complete);
                            downloaded = true;
                            break;
                        } else {
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_1);
                            downloaded = false;
                        }
                    }
                }
            }
        }
        super.onResume();
    }

    /**
     * Leaving the screen pauses the rewarded ad, stops sensor updates and releases all players, so
     * playback does not continue in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        adManager.pause(this);
        sensorManager.unregisterListener(orientationListener);
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // A download of this video that is still queued keeps the receiver, which saves its row.
        if (!DownloadService.getDownloadQueue().containsKey(Constants.MEDIA_URL + video.getVideoPath())) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        }
        super.onDestroy();
    }

    /**
     * The rewarded-ad callbacks other than onRewardedVideoAdLoaded have empty bodies, so closing,
     * opening or earning a reward changes nothing on this screen.
     */
    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
     // Shows the rewarded ad as soon as it reports loaded, and a NullPointerException from the ad
     // object is swallowed.
     try {
            if (adManager.isLoaded()) {
                adManager.show();
            }
        }catch (NullPointerException n){}
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardInfo reward) {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    // Makes a finished download visible to the media store.
    class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        /**
         * Connecting is asynchronous: the scan starts only in onMediaScannerConnected, and the
         * connection is closed once that scan completes.
         */
        private final MediaScannerConnection connection;
        private final File file;

        MediaScanner(Context context, File file) {
            this.file = file;
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner work out the type from the file extension.
            connection.scanFile(file.getAbsolutePath(), null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            connection.disconnect();
        }
    }

    /**
     * Maps player events to the window's keep-screen-on flag. Starting playback, including a retry
     * after a start error, also sends a view event and adds the video to watch history once.
     */
    class PlayerStateListener implements JZUserAction {

        @SuppressLint({"NewApi", "HardwareIds"})
        @Override
        public void onEvent(int what, Object obj, int i, Object... args) {
            switch (what) {
                case JZUserAction.ON_CLICK_START_ICON:
                    // A fresh engine is reset before each start.
                    new VideoMediaEngine().reset();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (video != null) {
                            // Both paths require a non-empty category and title; without them
                            // neither the view event nor the history entry is recorded.
                            if (!BaseActivity.isEmpty(video.getCategory()) &&
                                    !BaseActivity.isEmpty(video.getTitle())) {
                                VideoViewRequest request = new VideoViewRequest();
                                // The device's ANDROID_ID is sent as the device id with each view
                                // event.
                                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                request.setDeviceId(deviceId);
                                request.setAction("view");
                                request.setVideoId(video.getId());
                                sendViewEvent(request);
                                // A history row is added only when no row with this id, category
                                // and title exists yet.
                                if (!database.isInHistory(String.valueOf(video.getId()),
                                        video.getCategory(),
                                        video.getTitle())) {
                                    database.addToHistory(video);
                                }
                            } else {
                                showMessage(getString(R.string.something_went_wrong));
                            }
                        }
                    } else
                        showMessage(getString(R.string.no_internet_connection));
                    break;
                case JZUserAction.ON_CLICK_START_ERROR:
                    // Clearing and then adding the flag leaves the screen kept on while the retry
                    // runs.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    new VideoMediaEngine().reset();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (video != null) {
                            if (!BaseActivity.isEmpty(video.getCategory()) &&
                                    !BaseActivity.isEmpty(video.getTitle())) {
                                VideoViewRequest request = new VideoViewRequest();
                                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                request.setDeviceId(deviceId);
                                request.setAction("view");
                                request.setVideoId(video.getId());
                                sendViewEvent(request);
                                if (!database.isInHistory(String.valueOf(video.getId()),
                                        video.getCategory(),
                                        video.getTitle())) {
                                    database.addToHistory(video);
                                }
                            } else {
                                showMessage(getString(R.string.something_went_wrong));
                            }
                        }
                    } else
                        showMessage(getString(R.string.no_internet_connection));
                    break;
                case JZUserAction.ON_CLICK_PAUSE:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case JZUserAction.ON_CLICK_RESUME:
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                // At the end of playback the screen may sleep again, and resetScreen from the base
                // activity runs.
                case JZUserAction.ON_AUTO_COMPLETE:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    resetScreen();
                    break;
                default:
                    break;
            }
        }
    }
}
