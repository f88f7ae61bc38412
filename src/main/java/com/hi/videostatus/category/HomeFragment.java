/*
 * Shows a paged, pull-to-refresh list of videos fetched through a Retrofit VideoService, sorted by
 * a stored preference and with the category, language and type filters all set to -1. onCreateView
 * binds the views and wires three triggers: an endless-scroll listener that calls loadNextPage,
 * swipe-to-refresh, and the error view's retry. It then loads the first page. Every load goes
 * through requestPage, which fills the shared query, and then fetchVideos, whose callback routes
 * to showVideos or showError. The fields page, loading and totalCount are the paging state that
 * these methods and the scroll listener share, and page is set back to 0 before any first-page
 * load. Tapping an item opens the details screen, and the result it returns updates that item's
 * view count.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import unnamed.DividerItemDecoration;
import unnamed.EndlessScrollListener;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.ServiceFactory;
import unnamed.VideoItem;
import unnamed.VideoListRequest;
import unnamed.VideoService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {


    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mFHomeRvHomeList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mFHomeSrlHomeView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fHome_rlMainView)
    RelativeLayout mFHomeRlMainView;

    public VideoService videoService;
    /**
     * One request object reused for every page; requestPage overwrites its filter, sort and start
     * fields before each call.
     */
    VideoListRequest query = new VideoListRequest();
    VideoAdapter adapter;
    private Unbinder unbinder;
    /**
     * The pending network call, kept so that a newer request can cancel it.
     */
    private Call<VideoItem> videoCall;
    /**
     * The list handed to the adapter when it is built; code here clears or fills it and then
     * notifies the adapter.
     */
    ArrayList<VideoItem.Video> videos;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;

    /**
     * Total number of videos reported in the latest response; loadNextPage stops asking once
     * videos.size() equals it.
     */
    private int totalCount;
    /**
     * Next page index to request: it starts at 0 and rises by one for each non-empty response in
     * showVideos.
     */
    private int page;
    /**
     * True while a request is in flight; the scroll listener reads it through isLoading.
     */
    private boolean loading = false;
    private boolean reachedEnd = false;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        videoService = ServiceFactory.createVideoService();
        videos = new ArrayList<>();

        adapter = new VideoAdapter(getActivity(), videos, HomeFragment.this, null);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(), RecyclerView.VERTICAL, false);
        mFHomeRvHomeList.setLayoutManager(layoutManager);
        mFHomeRvHomeList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.line_divider));
        mFHomeRvHomeList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mFHomeRvHomeList.getItemAnimator()).setSupportsChangeAnimations(false);
        mFHomeRvHomeList.setAdapter(adapter);

        // Each override exposes this fragment's paging state to the listener, and onLoadMore leads
        // to loadNextPage.
        mFHomeRvHomeList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public int getTotalCount() {
                return totalCount;
            }

            @Override
            public boolean isLastPage() {
                return reachedEnd;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void showScrollTopButton() {
                // Guarded because unbind sets the bound button field to null.
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.show();
                }
            }

            @Override
            public void hideScrollTopButton() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.hide();
                }
            }
        });

        mFHomeSrlHomeView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFHomeSrlHomeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh empties the list and reloads page 0 silently, since the swipe
                // spinner already shows progress.
                mErrorView.setVisibility(View.GONE);
                page = 0;
                videos.clear();
                adapter.notifyDataSetChanged();
                loadVideos(true);
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                // Retry stops the swipe spinner and loads with the full-screen loader instead.
                mFHomeSrlHomeView.setRefreshing(false);
                loadVideos(false);
            }
        });
        // The first page loads as soon as the view exists, with the full-screen loader.
        loadVideos(false);
        return view;
    }

    /**
     * Sends the video and its position to the details screen under request code 501, the code that
     * onActivityResult checks.
     */
    public void openVideoDetails(int position) {
        Intent i = new Intent(getActivity(), VideoDetailsActivity.class);
        i.putExtra("pass_video_data", videos.get(position));
        i.putExtra("VIDEO_POSITION", position);
        startActivityForResult(i, 501);
    }


    private void loadVideos(boolean silent) {
        // Sort order comes from preferences and is 1 when none is stored.
        int sortBy = PreferenceUtils.getInt(getActivity(), "video_details", "select_sort", 1);
        loading = true;
        page = 0;
        requestPage(sortBy, page, silent);
    }

    /**
     * The footer is hidden first so that an old one is not left behind. The request goes out only
     * while fewer videos are held than the total; for example, with 40 held of 40 nothing is
     * asked. page already holds the next index because showVideos advanced it.
     */
    private void loadNextPage() {
        adapter.hideProgress();
        if (videos.size() != totalCount) {
            loading = true;
            // Posted so the adapter change runs after the current scroll callback rather than
            // inside it.
            mFHomeRvHomeList.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showProgress();
                }
            });
            int sortBy = PreferenceUtils.getInt(getActivity(), "video_details", "select_sort", 1);
            // Silent, because the footer shows progress in place of the full-screen loader.
            requestPage(sortBy, page, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * -1 is passed for the category, language and video type filters. The one shared query object is
     * changed in place for each request.
     */
    private void requestPage(int sortBy, int pageNo, boolean silent) {
        query.setCategoryId(-1);
        query.setLanguageId(-1);
        query.setSortOrder(sortBy);
        query.setVideoType(-1);
        // The page counter, not an item offset, goes in as the start index.
        query.setStartIndex(pageNo);
        fetchVideos(query, silent);
    }

    /**
     * Called from outside, for example when the sort order changes. It null-checks videos and
     * adapter because it can be called before onCreateView; with no view it asks for nothing, as
     * onCreateView loads the stored sort order itself.
     */
    public void reload(int sortBy) {
        if (videos != null) {
            videos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            videos = new ArrayList<>();
        }
        // With no bound view nothing is requested; the list was still cleared above.
        if (mErrorView == null) return;
        loading = true;
        page = 0;
        requestPage(sortBy, page, false);
    }

    public void fetchVideos(VideoListRequest query, boolean silent) {
        // A new request replaces one still pending, such as a page asked for before a reload.
        if (videoCall != null) videoCall.cancel();
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            // Silent loads skip the full-screen loader.
            if (!silent) {
                showLoading(R.string.please_wait);
            }
            videoCall = videoService.getVideoList(query);
            videoCall.enqueue(new Callback<VideoItem>() {
                @Override
                public void onResponse(Call<VideoItem> call, Response<VideoItem> response) {
                    // The views are unbound once the user has left the tab; onCreateView loads
                    // again when the tab comes back.
                    if (mErrorView == null) return;
                    // Retrofit gives a null body for a non-2xx response or an empty one.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showVideos(response.body());
                        } else {
                            showError(102, response.body().getMessage());
                        }
                    } else {
                        showError(102, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoItem> call, Throwable t) {
                    // Calls cancelled by a newer fetch also reach onFailure; ignoring them keeps a
                    // replaced request from showing an error.
                    if (call.isCanceled()) return;
                    showError(102, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            // With no network, no call is made and the full error page is shown.
            showNoInternet();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, and the null checks across this class rely on
        // that.
        unbinder.unbind();
    }

    /**
     * Shows the full-screen loader and stops the swipe spinner so that only one indicator is
     * visible.
     */
    public void showLoading(int message) {
        if (mLoader != null) mLoader.setVisibility(View.VISIBLE);
        if (mFHomeSrlHomeView != null) mFHomeSrlHomeView.setRefreshing(false);
    }

    public void hideLoading() {
        if (mLoader != null) mLoader.setVisibility(View.GONE);
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
        if (mFHomeSrlHomeView != null) mFHomeSrlHomeView.setRefreshing(false);
    }

    /**
     * Resets the paging state and empties the list, so that a retry starts again from page 0.
     */
    public void showNoInternet() {
        loading = false;
        page = 0;
        hideLoading();

        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.setRetryVisible(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * loading is cleared, so the scroll listener asks for the failed page again on the next scroll.
     */
    public void showError(int errorCode, String message) {
        hideLoading();
        loading = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.something_went_wrong));
        }

        // page above 0 means a later page was being loaded, so only its footer needs removing.
        if (page > 0) adapter.hideProgress();
    }

    /**
     * A page-0 response replaces the list; a later page removes the footer and is appended. For
     * example, with page 2, twenty videos are added and page becomes 3. An empty response shows
     * the "no video found" view and leaves page unchanged.
     */
    public void showVideos(VideoItem videoresponse) {
        hideLoading();
        loading = false;
        totalCount = videoresponse.getTotalCount();
        if (page > 0) {
            adapter.hideProgress();
        } else {
            videos.clear();
            adapter.notifyDataSetChanged();
        }
        if (videoresponse.getVideos() == null || videoresponse.getVideos().size() == 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryVisible(true);
        } else {
            adapter.addVideos(videoresponse.getVideos());
            page += 1;
        }
    }

    @OnClick(R.id.aVideoList_fabHideShow)
    public void onViewClicked() {
        scrollToTop();
    }

    public void scrollToTop() {
        if (mFHomeRvHomeList != null) {
            mFHomeRvHomeList.smoothScrollToPosition(0);
        }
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Refresh the item that was changed on the details screen
        if (requestCode == 501 && intent != null && adapter != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (intent.getIntExtra("POS", -1) == i) {
                    videos.get(i).setViewCount(intent.getStringExtra("VIDEOPOS"));
                    adapter.notifyItemChanged(intent.getIntExtra("POS", -1));
                    break;
                }
            }
        }
    }


}
