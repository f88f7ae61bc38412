package com.hi.videostatus.status;

import android.os.Bundle;

import aulannova.videostatus.and.statussaver.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import unnamed.BaseActivity;
import unnamed.VideoModel;

/**
 * Plays one status video (the "videos" extra, a VideoModel with the file path and name) and stops
 * it when the screen is left.
 */
public class DisplayActivity extends BaseActivity {

    JZVideoPlayerStandard mADisplayVideoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        mADisplayVideoPlayer = (JZVideoPlayerStandard) findViewById(R.id.aDisplay_videoPlayer);

        // The "videos" extra must be present; its path and name are read straight away.
        VideoModel video = (VideoModel) getIntent().getSerializableExtra("videos");
        mADisplayVideoPlayer.setUp(video.getPath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, video.getName());
        mADisplayVideoPlayer.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback starts only in onCreate. After a pause releases the player, returning to this
        // screen does not resume the video.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * A full-screen player takes the first back press to leave full screen.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
