/*
 * Shows a scrolling list of videos for the category or language named in the launching intent,
 * loaded page by page from the server and re-sortable by date or popularity. Every load goes
 * through fetchVideos and requestVideos. Each answer lands in showVideos, showError or
 * showNoInternet, which clear isLoading and keep pageIndex, totalCount and the shared videos list
 * in step. The endless-scroll listener reads those fields to decide when to ask for the next page.
 * Sorting, swipe-to-refresh and retry all restart from page zero, and tapping a row opens the
 * details screen, whose result updates that row's view count.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.adapter.VideoAdapter;
import com.hi.videostatus.search.SearchVideoActivity;
import com.hi.videostatus.utils.LinearLayoutManagerWrapper;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.ErrorView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DividerItemDecoration;
import unnamed.EndlessScrollListener;
import unnamed.NetworkUtils;
import unnamed.VideoItem;
import unnamed.VideoListRequest;
import unnamed.SearchVideo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.aVideoList_rvVideoList) RecyclerView mAVideoListRvVideoList;
  @BindView(R.id.aVideoList_srlVideoView) SwipeRefreshLayout mAVideoListSrlVideoView;
  @BindView(R.id.error_view) ErrorView mErrorView;
  @BindView(R.id.loader) Loader mLoader;
  @BindView(R.id.imgArrowDownload) ImageView imgArrowDownload;
  @BindView(R.id.imgArrowNewAndOld) ImageView imgArrowNewAndOld;
  @BindView(R.id.txtSortDownload) TextView txtSortDownload;
  @BindView(R.id.txtSortNewAndOld) TextView txtSortNewAndOld;
  @BindView(R.id.search_view) MaterialSearchView searchView;
  @BindView(R.id.layoutSortByDownload) LinearLayout layoutSortByDownload;
  @BindView(R.id.layoutSortByNewAndOld) LinearLayout layoutSortByNewAndOld;
  @BindView(R.id.aVideoList_fabHideShow) FloatingActionButton mAVideoListFabHideShow;
  @BindView(R.id.aVideoList_rlMainView) RelativeLayout mAVideoListRlMainView;

  /**
   * Backing list handed to the adapter; it is emptied on every restart from page zero and indexed
   * with adapter positions by openVideoDetails and onActivityResult.
   */
  ArrayList<VideoItem.Video> videos = new ArrayList<>();
  int startIndex;
  int categoryId;
  int languageId;
  VideoAdapter adapter;
  /**
   * Total number of videos the server reports for the current query; loadNextPage stops fetching
   * once the list size equals it.
   */
  private int totalCount;
  VideoListRequest videoRequest;
  /**
   * Sort code sent with every request; always one of the four constants below.
   */
  private int sortOrder;
  /**
   * Sort codes as sent to the server: 1 new to old, 2 old to new, 3 most popular, 4 least popular.
   */
  private int oldToNewSort = 2;
  private int newToOldSort = 1;
  private int leastPopularSort = 4;
  private int mostPopularSort = 3;

  /**
   * Last choice made in each of the two sort groups, so a tap on a group flips that group's own
   * direction. lastDownloadSort starts at 0, which matches neither popularity code, so the first
   * tap on that group picks most popular.
   */
  private int lastNewAndOldSort;
  private int lastDownloadSort;
  /**
   * Index of the next page to request. It is sent as the request's start index, raised by one for
   * each non-empty page in showVideos and reset to 0 for a reload.
   */
  private int pageIndex;
  /**
   * isLoading stops the scroll listener from asking for another page while one is in flight; it is
   * set before each request and cleared by whichever handler takes the answer.
   */
  private boolean isLoading = false;
  private boolean isLastPage = false;
  /**
   * Pending server call, kept so requestVideos can cancel it before starting another.
   */
  private Call<VideoItem> videoCall;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_list);
    ButterKnife.bind(VideoListActivity.this);
    // Missing extras default to 0.
    categoryId = getIntent().getIntExtra("category_id", 0);
    languageId = getIntent().getIntExtra("language_id", 0);
    // The title is the category name when one is given, otherwise the language name.
    if (!isEmpty(getIntent().getStringExtra("category_name"))) {
      setupToolbar(mToolbar, getIntent().getStringExtra("category_name"));
    } else {
      setupToolbar(mToolbar, getIntent().getStringExtra("language_name"));
    }

    analytics.setCurrentScreen(this,getResources().getString(R.string.video_list), null);

    adapter = new VideoAdapter(this, videos, null, null);
    LinearLayoutManagerWrapper linearLayoutManager =
        new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
    mAVideoListRvVideoList.setLayoutManager(linearLayoutManager);
    mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
    mAVideoListRvVideoList.setNestedScrollingEnabled(true);
    // Change animations are off so the notifyItemChanged in onActivityResult redraws the row in
    // place instead of animating it.
    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator();
    itemAnimator.setSupportsChangeAnimations(false);
    mAVideoListRvVideoList.setAdapter(adapter);

    // The default sort is new to old, and marking it as the date group's last choice makes the
    // first tap there flip to old to new. applySortOrder also makes the first request, so no
    // separate initial load is needed.
    sortOrder = newToOldSort;
    lastNewAndOldSort = newToOldSort;
    applySortOrder();

    // Pages after the first are requested from here as the user scrolls; the listener's callbacks
    // read this activity's paging fields and toggle the scroll-to-top button.
    mAVideoListRvVideoList.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
      @Override public void onLoadMore() {
        loadNextPage();
      }

      @Override public int getTotalCount() {
        return totalCount;
      }

      @Override public boolean isLastPage() {
        return isLastPage;
      }

      @Override public boolean isLoading() {
        return isLoading;
      }

      @Override public void showScrollTopButton() {
        if (mAVideoListFabHideShow != null) mAVideoListFabHideShow.show();
      }

      @Override public void hideScrollTopButton() {
        if (mAVideoListFabHideShow != null) mAVideoListFabHideShow.hide();
      }
    });
    mAVideoListSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
    // A pull to refresh empties the list at once and reloads page zero without the full-screen
    // loader, since the swipe spinner is already showing.
    mAVideoListSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        mErrorView.setVisibility(View.GONE);
        startIndex = 0;
        pageIndex = 0;
        videos.clear();
        adapter.notifyDataSetChanged();
        reloadVideos(true);
      }
    });

    // Retry reloads page zero with the full-screen loader and stops the swipe spinner so only one
    // indicator shows.
    mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
      @Override public void onRetry() {
        mErrorView.setVisibility(View.GONE);
        mAVideoListSrlVideoView.setRefreshing(false);
        startIndex = 0;
        reloadVideos(false);
      }
    });
    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      // A submitted query opens the search screen with category -1 and the typed keyword; with no
      // connection only a message is shown.
      @Override public boolean onQueryTextSubmit(String newText) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
          SearchVideo.SearchData searchData = new SearchVideo.SearchData();
          searchData.setCategoryId(-1);
          searchData.setKeyword(newText);
          Intent intent = new Intent(VideoListActivity.this, SearchVideoActivity.class);
          intent.putExtra("search_data", searchData);
          startActivity(intent);
        } else {
          showMessage(getString(R.string.error_network_no_internet));
        }
        return false;
      }

      @Override public boolean onQueryTextChange(String newText) {
        return false;
      }
    });

    searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
      @Override public void onSearchViewShown() {

      }

      @Override public void onSearchViewClosed() {

      }
    });
  }

  /**
   * Starts again from page zero; the flag only decides whether requestVideos shows the full-screen
   * loader.
   */
  private void reloadVideos(boolean isSwipedToRefresh) {
    isLoading = true;
    pageIndex = 0;
    fetchVideos(categoryId, languageId, sortOrder, -1, pageIndex, isSwipedToRefresh);
  }

  /**
   * Fetches page pageIndex while fewer than totalCount videos are held. Example: with totalCount
   * 45 and 45 held no request is made; with 20 held the next page is asked for and a footer
   * spinner appears. The spinner is posted so the adapter change runs after the current scroll
   * callback rather than inside it. Passing true keeps the full-screen loader hidden.
   */
  private void loadNextPage() {
    adapter.hideProgress();
    if (videos.size() != totalCount) {
      isLoading = true;
      mAVideoListRvVideoList.post(new Runnable() {
        @Override public void run() {
          adapter.showProgress();
        }
      });
      fetchVideos(categoryId, languageId, sortOrder, -1, pageIndex, true);
    }
  }

  /**
   * Builds a fresh request and stores it in videoRequest before sending. The startIndex argument
   * receives a page index from both callers.
   */
  private void fetchVideos(int categoryId, int languageId, int sortOrder, int videoType,
      int startIndex, boolean isSwipedToRefresh) {
    videoRequest = new VideoListRequest();
    videoRequest.setCategoryId(categoryId);
    videoRequest.setLanguageId(languageId);
    videoRequest.setVideoType(-1);
    videoRequest.setSortOrder(sortOrder);
    videoRequest.setStartIndex(startIndex);
    requestVideos(videoRequest, isSwipedToRefresh);
  }

  /**
   * Request code 501 and the position extra let onActivityResult find the same row when the
   * details screen returns.
   */
  public void openVideoDetails(int pos) {
    Intent intent = new Intent(VideoListActivity.this, VideoDetailsActivity.class);
    intent.putExtra("pass_video_data", videos.get(pos));
    intent.putExtra("VIDEO_POSITION", pos);
    startActivityForResult(intent, 501);
  }

  /**
   * With no connection nothing is sent and the no-internet view is shown. Every server answer is
   * handled by showVideos or showError, so a response always ends the loading state. A new request
   * cancels one still pending (a page asked for before a sort change or a refresh), whose answer
   * is then dropped.
   */
  public void requestVideos(VideoListRequest videoRequest, boolean isSwipedToRefresh) {
    if (videoCall != null) videoCall.cancel();
    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
      if (!isSwipedToRefresh) showLoader(R.string.please_wait);
      videoCall = apiService.getVideoList(videoRequest);
      videoCall.enqueue(new Callback<VideoItem>() {
        @Override public void onResponse(Call<VideoItem> call, Response<VideoItem> response) {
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

        @Override public void onFailure(Call<VideoItem> call, Throwable t) {
          if (call.isCanceled()) return;
          showError(102,
              TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
        }
      });
    } else {
      showNoInternet();
    }
  }

  /**
   * Highlights the active sort group and greys the other, flips that group's arrow (scaleY -1 for
   * least popular and old to new), and announces the choice. It then empties the list and reloads
   * from page zero with the full-screen loader, so every sort change, including the first one in
   * onCreate, costs a fresh request.
   */
  private void applySortOrder() {
    int CLEAR_COLOR = Color.parseColor("#152227");
    int GRAY = Color.parseColor("#9fa4a6");

    // Both labels start grey; each branch below recolours only the chosen group.
    txtSortDownload.setTextColor(GRAY);
    txtSortNewAndOld.setTextColor(GRAY);
    if (sortOrder == mostPopularSort) {
      txtSortDownload.setTextColor(CLEAR_COLOR);
      imgArrowDownload.setColorFilter(CLEAR_COLOR);
      imgArrowDownload.setScaleY(1);

      txtSortNewAndOld.setTextColor(GRAY);
      imgArrowNewAndOld.setColorFilter(GRAY);
      showMessage(getString(R.string.most_popular));
    } else if (sortOrder == leastPopularSort) {
      txtSortDownload.setTextColor(CLEAR_COLOR);
      imgArrowDownload.setColorFilter(CLEAR_COLOR);
      imgArrowDownload.setScaleY(-1);

      txtSortNewAndOld.setTextColor(GRAY);
      imgArrowNewAndOld.setColorFilter(GRAY);
      showMessage(getString(R.string.least_popular));
    } else if (sortOrder == newToOldSort) {
      // Only this group's label changes its text, because it names the current direction.
      txtSortNewAndOld.setText(R.string.new_to_old);
      txtSortNewAndOld.setTextColor(CLEAR_COLOR);
      imgArrowNewAndOld.setColorFilter(CLEAR_COLOR);
      imgArrowNewAndOld.setScaleY(1);

      txtSortDownload.setTextColor(GRAY);
      imgArrowDownload.setColorFilter(GRAY);
      showMessage(getString(R.string.new_to_old));
    } else if (sortOrder == oldToNewSort) {
      txtSortNewAndOld.setText(getString(R.string.old_to_new));
      txtSortNewAndOld.setTextColor(CLEAR_COLOR);
      imgArrowNewAndOld.setColorFilter(CLEAR_COLOR);
      imgArrowNewAndOld.setScaleY(-1);

      txtSortDownload.setTextColor(GRAY);
      imgArrowDownload.setColorFilter(GRAY);
      showMessage(getString(R.string.old_to_new));
    }
    videos.clear();
    adapter.notifyDataSetChanged();
    reloadVideos(false);
  }

  @OnClick({ R.id.layoutSortByDownload, R.id.layoutSortByNewAndOld, R.id.aVideoList_fabHideShow })
  void onCLick(View view) {
    switch (view.getId()) {
      case R.id.layoutSortByDownload:
        if (lastDownloadSort == mostPopularSort) {
          sortOrder = leastPopularSort;
        } else {
          sortOrder = mostPopularSort;
        }
        lastDownloadSort = sortOrder;
        applySortOrder();
        break;
      case R.id.layoutSortByNewAndOld:
        if (lastNewAndOldSort == newToOldSort) {
          sortOrder = oldToNewSort;
        } else {
          sortOrder = newToOldSort;
        }
        lastNewAndOldSort = sortOrder;
        applySortOrder();
        break;
      case R.id.aVideoList_fabHideShow:
        scrollToTop();
        break;
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search, menu);
    MenuItem item = menu.findItem(R.id.search);
    // Ties the toolbar's search action to the MaterialSearchView so tapping it opens the search
    // bar.
    searchView.setMenuItem(item);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    // An open search bar is closed first; only a later back press leaves the screen.
    if (searchView.isSearchOpen()) {
      searchView.closeSearch();
    } else {
      super.onBackPressed();
    }
  }

  public void scrollToTop() {
    if (mAVideoListRvVideoList != null) {
      mAVideoListRvVideoList.smoothScrollToPosition(0);
    }
  }

  /**
   * Handles every successful answer, refreshing totalCount from each page. On page zero the list
   * is emptied before adding, so rows from an earlier sort never mix in; on later pages only the
   * footer spinner is removed. pageIndex advances only when the page has videos, so an empty
   * answer shows the no-videos view and leaves the index where it was.
   */
  public void showVideos(VideoItem videoItem) {
    hideLoader();
    isLoading = false;
    totalCount = videoItem.getTotalCount();
    if (pageIndex > 0) {
      adapter.hideProgress();
    } else {
      videos.clear();
      adapter.notifyDataSetChanged();
    }
    if (videoItem.getVideos() == null || videoItem.getVideos().size() == 0) {
      mErrorView.setVisibility(View.VISIBLE);
      mErrorView.setImageVisibility(View.GONE);
      mErrorView.setTitle(getString(R.string.no_video_found));
      mErrorView.setSubtitle("");
      mErrorView.setRetryVisible(true);
    } else {
      adapter.addVideos(videoItem.getVideos());
      pageIndex += 1;
    }
  }

  /**
   * Stops the swipe spinner so the full-screen loader is the only indicator.
   */
  public void showLoader(int resId) {
    if (mLoader != null) mLoader.setVisibility(View.VISIBLE);
    if (mAVideoListSrlVideoView != null) mAVideoListSrlVideoView.setRefreshing(false);
  }

  /**
   * Also hides the error view, so a successful reload clears an earlier error or no-internet
   * screen.
   */
  public void hideLoader() {
    if (mLoader != null) mLoader.setVisibility(View.GONE);
    if (mErrorView != null) mErrorView.setVisibility(View.GONE);
    if (mAVideoListSrlVideoView != null) mAVideoListSrlVideoView.setRefreshing(false);
  }

  /**
   * Resets paging and empties the list so a retry starts from page zero behind the offline view.
   */
  public void showNoInternet() {
    hideLoader();
    isLoading = false;
    pageIndex = 0;
    videos.clear();
    mErrorView.setVisibility(View.VISIBLE);
    mErrorView.setImage(R.drawable.no_internet_connection);
    mErrorView.setTitle(R.string.error_network_no_internet);
    mErrorView.setSubtitle(getString(R.string.no_internet_connection));
    mErrorView.setRetryButtonText(R.string.error_view_retry);
    mErrorView.setRetryVisible(true);
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  /**
   * Keeps the rows already shown and only reports the message. pageIndex is not advanced, so the
   * next scroll asks for the same page again.
   */
  public void showError(int statusCode, String message) {
    hideLoader();
    isLoading = false;
    showSnackbar(mAVideoListRlMainView, message);
    if (pageIndex > 0) adapter.hideProgress();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Only results from openVideoDetails (code 501) are handled. The loop applies the returned view
   * count only when POS is a valid index into videos, so a missing POS (-1) or one past the end
   * changes nothing.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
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
