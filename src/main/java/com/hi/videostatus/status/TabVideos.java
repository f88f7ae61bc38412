/*
 * Builds the list in one synchronous pass: loadStatuses reads the folder, sorts the files by
 * modification time, makes a thumbnail for each .mp4 and hands the result to a fresh VideoAdapter.
 * The same method serves both the first display in onCreateView and every pull-to-refresh. It
 * finishes by stopping the refresh spinner and choosing between the list and the empty view. Views
 * are bound each time the view is created and unbound in onDestroyView.
 */
package com.hi.videostatus.status;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hi.videostatus.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.StatusVideo;

/**
 * Status tab: lists the .mp4 status videos WhatsApp keeps in its hidden .Statuses folder, newest
 * first. Pull-to-refresh scans the folder again; an empty folder shows the error view.
 */
public class TabVideos extends Fragment {

    @BindView(R.id.tVideo_rvVideosList)
    RecyclerView mTVideoRvVideosList;
    @BindView(R.id.tVideo_srlVideoView)
    SwipeRefreshLayout mTVideoSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    /**
     * Set in onCreateView and released in onDestroyView, since the fragment can outlive its views.
     */
    private Unbinder unbinder;

    public TabVideos() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        // The bound fields are used right after this line, so binding has to come first.
        unbinder = ButterKnife.bind(this, view);

        mTVideoRvVideosList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTVideoSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mTVideoSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStatuses();
            }
        });
        // Runs each time the view is created, so returning to the tab after its view was destroyed
        // scans the folder again.
        loadStatuses();
        return view;
    }

    /**
     * The status videos are local files, so there is nothing to search here.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(false);
    }

    /**
     * VideoAdapter builds its VideoModel list once in its constructor, so every scan gets a new
     * adapter.
     */
    private void loadStatuses() {
        ArrayList<StatusVideo> videos = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable; that case falls through
        // to an empty list and the empty view.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The reversed arguments give newest first: with a modified at 100 and b at
                    // 200, the result is positive, so a goes after b.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The suffix check is case-sensitive, so a name ending in .MP4 is skipped, and
                // files of any other type in the folder are ignored.
                if (file.getName().endsWith(".mp4")) {
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                    // A video whose frame cannot be read gets a plain grey thumbnail, since the
                    // adapter compresses whatever bitmap it is given.
                    if (thumbnail == null) {
                        thumbnail = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                        thumbnail.eraseColor(Color.DKGRAY);
                    }
                    videos.add(new StatusVideo(file.getName(), file.getAbsolutePath(), thumbnail));
                }
            }
        }
        mTVideoRvVideosList.setAdapter(new VideoAdapter(getActivity(), videos));
        // Stops the spinner for both callers; on the first load it was never started, so the call
        // only matters after a pull.
        mTVideoSrlVideoView.setRefreshing(false);

        if (videos.isEmpty()) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_status_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryVisible(false);
        } else {
            // Needed because a refresh may follow an empty scan that left the view showing.
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
