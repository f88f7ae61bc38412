/*
 * Drives one search screen from a SearchData object taken from the intent. search() sends it to
 * the API, and the callback either refills the results list or shows a snackbar. The same videos
 * list backs the adapter and the row-click lookup, so it is cleared and refilled in place rather
 * than replaced. Keywords from the inherited search box reach submit, which edits that same
 * SearchData and calls search() again.
 */
package com.hi.videostatus.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import aulannova.videostatus.and.statussaver.R;

import com.hi.videostatus.search.adapter.SearchVideoAdapter;
import com.hi.videostatus.search.adapter.VideoSearchAdapter;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.ErrorView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.NetworkUtils;
import unnamed.RecyclerItemClickListener;
import unnamed.SearchVideo;
import unnamed.VideoItem;

/**
 * Lists the videos found for the "search_data" extra. Its own search box suggests earlier
 * keywords and a submitted keyword runs a new search here.
 */
public class SearchVideoActivity extends SuggestionSearchActivity {

    Toolbar mToolbar;
    RelativeLayout mASearchRlMainView;
    RecyclerView mASearchRvVideoList;
    ErrorView mErrorView;
    Loader mLoader;

    SearchVideo.SearchData searchData;
    ArrayList<VideoItem.Video> videos = new ArrayList<>();
    SearchVideoAdapter adapter;
    VideoSearchAdapter suggestionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mASearchRlMainView = (RelativeLayout) findViewById(R.id.aSearch_rlMainView);
        mASearchRvVideoList = (RecyclerView) findViewById(R.id.aSearch_rvVideoList);
        mErrorView = (ErrorView) findViewById(R.id.error_view);
        mLoader = (Loader) findViewById(R.id.loader);

        // The extra is required: without it searchData is null and the next line throws.
        searchData = (SearchVideo.SearchData) getIntent().getSerializableExtra("search_data");
        setupToolbar(mToolbar, searchData.getKeyword());

        // Given the same list that showVideos clears and refills before notifying the adapter.
        adapter = new SearchVideoAdapter(this, videos);
        mASearchRvVideoList.setLayoutManager(new LinearLayoutManager(this));
        mASearchRvVideoList.setAdapter(adapter);
        mASearchRvVideoList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchVideoActivity.this, VideoDetailsActivity.class);
                // The position indexes the same list the adapter draws, so the tapped row and the
                // extra stay in step.
                intent.putExtra("pass_video_data", videos.get(position));
                startActivity(intent);
            }
        }));

        // The first search goes out before the suggestion box is wired. setupSuggestions assigns
        // mSearchView, which submit needs, and submit is only reached through listeners that
        // setupSuggestions registers.
        search();
        setupSuggestions((MaterialSearchView) findViewById(R.id.search_view),
                (RecyclerView) findViewById(R.id.aSearch_rvSuggestions));
    }

    /**
     * A new keyword closes the search box and keeps the category of the search that opened this
     * screen.
     */
    @Override
    void submit(String keyword) {
        mSearchView.closeSearch();
        // Edits the SearchData read from the intent rather than building a new one; the toolbar
        // title is updated by hand to match.
        searchData.setKeyword(keyword);
        mToolbar.setTitle(keyword);
        search();
    }

    private void search() {
        // Offline, nothing is sent: the loader stays hidden and the previous results stay on
        // screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(getString(R.string.error_network_no_internet));
            return;
        }
        // Hides an empty-result view left by an earlier search, since showVideos only ever shows
        // that view and never hides it.
        mErrorView.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);
        apiService.searchVideos(searchData).enqueue(new Callback<VideoItem>() {
            @Override
            public void onResponse(Call<VideoItem> call, Response<VideoItem> response) {
                // A missing or unsuccessful body goes to showError, and the server's own message
                // is used whenever a body exists.
                if (response.body() != null && response.body().isSuccess()) {
                    showVideos(response.body());
                } else {
                    showError(response.body() != null ? response.body().getMessage() : getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<VideoItem> call, Throwable t) {
                // A call that gets no response at all shows a generic client error instead of a
                // server message.
                showError(getString(R.string.error_network_client_error));
            }
        });
    }

    /**
     * The results replace the list; none shows the no-video view without a retry button.
     */
    private void showVideos(VideoItem videoItem) {
        mLoader.setVisibility(View.GONE);
        videos.clear();
        // A null video list is treated the same as no results.
        if (videoItem.getVideos() != null) {
            videos.addAll(videoItem.getVideos());
        }
        adapter.notifyDataSetChanged();
        if (videos.isEmpty()) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryVisible(false);
        }
    }

    private void showError(String message) {
        // The list is left as it was, so the previous search's results stay visible under the
        // snackbar.
        mLoader.setVisibility(View.GONE);
        showSnackbar(mASearchRlMainView, message);
    }

    @Override
    RecyclerView.Adapter newSuggestionAdapter() {
        // Kept in a field because filterSuggestions needs the concrete adapter; the base class
        // calls that only once the list has an adapter, so the field is set by then.
        suggestionAdapter = new VideoSearchAdapter(this, suggestions);
        return suggestionAdapter;
    }

    @Override
    void filterSuggestions(String text) {
        suggestionAdapter.filter(text);
    }
}
