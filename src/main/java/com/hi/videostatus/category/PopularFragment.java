/*
 * Shows a paged, pull-to-refresh list of videos fetched through VideoService, loading page 0 when
 * the view is created and later pages as the list is scrolled. loadFirstPage and loadMore both go
 * through loadPage and requestVideos, whose Retrofit callback hands the result to onVideosLoaded
 * or onLoadError; with no network, showNoInternet runs instead. pageIndex, totalCount and loading
 * are state shared by these paths: loading is set before a request and cleared when it ends, and
 * pageIndex advances only after a non-empty page arrives. Opening a video starts
 * VideoDetailsActivity with request code 501, and its result updates that row's view count.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.adapter.VideoAdapter;
import com.hi.videostatus.utils.LinearLayoutManagerWrapper;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.ErrorView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.DividerItemDecoration;
import unnamed.EndlessScrollListener;
import unnamed.NetworkUtils;
import retrofit2.Response;
import unnamed.ServiceFactory;
import unnamed.VideoItem;
import unnamed.VideoRequest;
import unnamed.VideoService;

public class PopularFragment extends Fragment {

    @BindView(R.id.fPopular_rvPopularList)
    RecyclerView mFPopularRvPopularList;
    @BindView(R.id.fPopular_srlPopularView)
    SwipeRefreshLayout mFPopularSrlPopularView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fPopular_rlMainView)
    RelativeLayout mFPopularRlMainView;
    @BindView(R.id.fPopular_fabHideShow)
    FloatingActionButton mAPopularFabHideShow;

    VideoAdapter adapter;
    /**
     * Handed to the adapter at construction; the fragment clears and reads it directly, while new
     * rows are added through adapter.addVideos.
     */
    ArrayList<VideoItem.Video> videos;
    /**
     * Index of the next page to request; starts at 0 and is reset to 0 by refresh, loadFirstPage
     * and showNoInternet.
     */
    private int pageIndex;
    /**
     * Total reported by the last successful response; loadMore makes no request while
     * videos.size() equals it.
     */
    private int totalCount;
    /**
     * True while a request is in flight; the scroll listener reads it through isLoading.
     */
    private boolean loading = false;
    /**
     * Reported to the scroll listener through isLastPage.
     */
    private boolean endReached = false;
    private Unbinder unbinder;
    private VideoService videoService;

    public PopularFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        // Binding must happen before any view field is used; onDestroyView unbinds, which sets
        // those fields back to null.
        unbinder = ButterKnife.bind(this, view);
        videoService = ServiceFactory.createVideoService();
        // A new list is made each time the view is created, so a returning tab starts empty and
        // loads page 0 again.
        videos = new ArrayList<>();
        // Assumes the host activity is a BaseActivity; the cast fails otherwise.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).analytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.popular), null);
        }

        adapter = new VideoAdapter(getActivity(), videos, null, PopularFragment.this);
        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFPopularRvPopularList.setLayoutManager(layoutManager);
        mFPopularRvPopularList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.line_divider));
        mFPopularRvPopularList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mFPopularRvPopularList.getItemAnimator()).setSupportsChangeAnimations(false);
        mFPopularRvPopularList.setAdapter(adapter);
        // The listener reads the fragment's paging state through these overrides and calls
        // loadMore when it wants another page.
        mFPopularRvPopularList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public int getTotalCount() {
                return totalCount;
            }

            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void showScrollTopButton() {
                // The button field is null once the view is unbound, so scroll callbacks that
                // arrive late must check it.
                if (mAPopularFabHideShow != null) {
                    mAPopularFabHideShow.show();
                }
            }

            @Override
            public void hideScrollTopButton() {
                if (mAPopularFabHideShow != null) {
                    mAPopularFabHideShow.hide();
                }
            }
        });

        mFPopularSrlPopularView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // A pull clears the list at once and reloads page 0 quietly, so the swipe spinner, not the
        // full-screen loader, shows progress.
        mFPopularSrlPopularView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mErrorView.setVisibility(View.GONE);
                pageIndex = 0;
                videos.clear();
                adapter.notifyDataSetChanged();
                loadFirstPage(true);
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry stops the swipe spinner and loads page 0 with the full-screen loader
                // visible.
                mErrorView.setVisibility(View.GONE);
                mFPopularSrlPopularView.setRefreshing(false);
                loadFirstPage(false);
            }
        });

        loadFirstPage(false);
        return view;


    }

    /**
     * Sends both the video and its position; position must be a valid index into videos, and
     * request code 501 is the one onActivityResult checks.
     */
    public void openVideoDetails(int position) {

        Intent videoDetailsIntent = new Intent(getActivity(), VideoDetailsActivity.class);
        videoDetailsIntent.putExtra("pass_video_data", videos.get(position));
        videoDetailsIntent.putExtra("VIDEO_POSITION", position);
        startActivityForResult(videoDetailsIntent, 501);


    }

    private void loadFirstPage(boolean quiet) {

        // Setting loading first makes isLoading report true while page 0 is in flight.
        loading = true;
        pageIndex = 0;
        loadPage(pageIndex, quiet);
    }

    private void loadMore() {

        // Clears any progress row left from an earlier request before deciding whether to ask
        // again.
        adapter.hideProgress();
        // For example, with totalCount 45 and 40 items shown another page is requested; at exactly
        // 45 nothing is requested.
        if (videos.size() != totalCount) {
            loading = true;
            // Posted rather than called directly because this runs inside a scroll callback,
            // during which RecyclerView does not allow adapter changes.
            mFPopularRvPopularList.post(new Runnable() {
                public void run() {
                    adapter.showProgress();
                }
            });
            // Quiet, so later pages show only the progress row and not the full-screen loader.
            loadPage(pageIndex, true);
        }
    }

    private void loadPage(int page, boolean quiet) {

        VideoRequest request = new VideoRequest();
        request.setPage(page);
        requestVideos(request, quiet);
    }

    public void requestVideos(final VideoRequest request, final boolean quiet) {
        // Without a network no request is queued; showNoInternet resets paging and shows the error
        // view instead.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!quiet) showLoading(R.string.please_wait);
            // enqueue returns at once, and on Android Retrofit runs these callbacks on the main
            // thread, so they can touch views directly.
            videoService.getVideos(request).enqueue(new Callback<VideoItem>() {
                @Override
                public void onResponse(Call<VideoItem> call, Response<VideoItem> response) {
                    // The views are unbound once the user has left the tab; onCreateView loads
                    // again when the tab comes back.
                    if (mErrorView == null) return;
                    // A null body, as for a non-2xx status, and a body whose isSuccess is false
                    // both end in onLoadError with code 104.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onVideosLoaded(response.body());
                        } else {
                            onLoadError(104, response.body().getMessage());
                        }
                    } else {
                        onLoadError(104, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoItem> call, Throwable t) {
                    // Reached for transport or conversion failures, where no response body exists.
                    onLoadError(104, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, so async callbacks must not assume the views
        // exist.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable the use of optionsMenu in fragment
        setHasOptionsMenu(true);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Expects the host's menu to contain main_search and forces it visible each time the menu
        // is prepared.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * pageIndex still holds the index of the page just received here, because it is incremented
     * only after the items are added.
     */
    public void onVideosLoaded(VideoItem videoData) {

        hideLoading();
        loading = false;
        // Updated on every page, so loadMore always compares against the latest total.
        totalCount = videoData.getTotalCount();
        // For page 0 the list is cleared here, so stale items from before a retry stay on screen
        // until the response arrives.
        if (pageIndex > 0) {
            adapter.hideProgress();
        } else {
            videos.clear();
            adapter.notifyDataSetChanged();
        }
        // Add videos
        if (videoData.getVideos() != null && videoData.getVideos().size() != 0) {
            adapter.addVideos(videoData.getVideos());
            /* Increment the index and eventually read everything */
            pageIndex++;
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_popular_video_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryVisible(true);
        }
    }

    /**
     * Shows the full-screen loader and stops the swipe spinner, so the two indicators are not
     * visible together.
     */
    public void showLoading(int resId) {

        if (mLoader != null) mLoader.setVisibility(View.VISIBLE);
        if (mFPopularSrlPopularView != null) mFPopularSrlPopularView.setRefreshing(false);
    }

    public void hideLoading() {

        // Each view is null-checked because this can run from a response that arrives after
        // unbinding.
        if (mLoader != null) mLoader.setVisibility(View.GONE);
        // Also hides the error view, so a successful load clears any earlier error.
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
        if (mFPopularSrlPopularView != null) mFPopularSrlPopularView.setRefreshing(false);
    }

    public void showNoInternet() {

        loading = false;
        // Resetting the page and emptying the list makes the next retry or refresh start again
        // from page 0.
        pageIndex = 0;
        hideLoading();
        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.setRetryVisible(true);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void onLoadError(int code, String error) {
        // loading is cleared, so the scroll listener asks for the failed page again on the next
        // scroll.
        hideLoading();
        loading = false;
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showMessage(getString(R.string.something_went_wrong));

        // Items already loaded stay; only the progress row for a later page is removed.
        if (pageIndex > 0) {
            adapter.hideProgress();
        }

    }

    @OnClick(R.id.fPopular_fabHideShow)
    public void onViewClicked() {

        // Invoked through the binding's debounced click listener on the floating button.
        scrollToTop();
    }

    public void scrollToTop() {

        // Null once the view is unbound.
        if (mFPopularRvPopularList != null)
            mFPopularRvPopularList.smoothScrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For example, POS 3 with ten videos sets item 3's view count from VIDEOPOS and redraws
        // row 3; a missing POS reads as -1 and, like any index past the end, matches nothing.
        if (requestCode == 501 && data != null && adapter != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (data.getIntExtra("POS", -1) == i) {
                    videos.get(i).setViewCount(data.getStringExtra("VIDEOPOS"));
                    adapter.notifyItemChanged(data.getIntExtra("POS", -1));
                    break;
                }
            }
        }

    }

}
