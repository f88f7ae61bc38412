/*
 * Starts two independent requests: trending videos for the main list and, through the base class,
 * the stored suggestions. A tap on a trending row opens the details screen for the video at that
 * position in trending, the same list the adapter shows. The search box opens straight away, and
 * submit hands the keyword to the results screen as a SearchData extra instead of searching here.
 */
package com.hi.videostatus.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import aulannova.videostatus.and.statussaver.R;

import com.hi.videostatus.search.adapter.SearchAdapter;
import com.hi.videostatus.search.adapter.TrendAdapter;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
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
 * Search start screen: the trending videos, and while typing the earlier searches that match.
 * A submitted keyword opens SearchVideoActivity.
 */
public class TrendSearchActivity extends SuggestionSearchActivity {

    Toolbar mToolbar;
    RecyclerView mATrendRvTrending;

    /**
     * Shared with trendAdapter and the row-click lookup, so loadTrending refills it in place.
     */
    ArrayList<VideoItem.Video> trending = new ArrayList<>();
    TrendAdapter trendAdapter;
    SearchAdapter searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_search);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mATrendRvTrending = (RecyclerView) findViewById(R.id.aTrend_rvTrending);
        setupToolbar(mToolbar, getString(R.string.trending));

        trendAdapter = new TrendAdapter(this, trending);
        mATrendRvTrending.setLayoutManager(new LinearLayoutManager(this));
        mATrendRvTrending.setAdapter(trendAdapter);
        mATrendRvTrending.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TrendSearchActivity.this, VideoDetailsActivity.class);
                intent.putExtra("pass_video_data", trending.get(position));
                startActivity(intent);
            }
        }));

        // Both requests are asynchronous, and neither waits for the other.
        loadTrending();
        setupSuggestions((MaterialSearchView) findViewById(R.id.search_view),
                (RecyclerView) findViewById(R.id.aTrend_rvSuggestions));
        // Must follow setupSuggestions, because that is where mSearchView is assigned.
        mSearchView.showSearch();
    }

    private void loadTrending() {
        apiService.getTrending().enqueue(new Callback<VideoItem>() {
            @Override
            public void onResponse(Call<VideoItem> call, Response<VideoItem> response) {
                // A failed or empty response leaves the list as it was and shows nothing; only a
                // call that gets no response shows a message.
                if (response.body() != null && response.body().isSuccess() && response.body().getVideos() != null) {
                    trending.clear();
                    trending.addAll(response.body().getVideos());
                    trendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VideoItem> call, Throwable t) {
                showMessage(getString(R.string.error_network_client_error));
            }
        });
    }

    @Override
    RecyclerView.Adapter newSuggestionAdapter() {
        // Kept in a field so filterSuggestions can reach it; the base class calls
        // filterSuggestions only after this adapter is on the list.
        searchAdapter = new SearchAdapter(this, suggestions);
        return searchAdapter;
    }

    @Override
    void filterSuggestions(String text) {
        searchAdapter.filter(text);
    }

    /**
     * Searches all categories, given as -1.
     */
    @Override
    void submit(String keyword) {
        // Offline, the results screen is not opened and only a message is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            SearchVideo.SearchData searchData = new SearchVideo.SearchData();
            searchData.setCategoryId(-1);
            searchData.setKeyword(keyword);
            Intent intent = new Intent(this, SearchVideoActivity.class);
            // SearchVideoActivity reads this same key and cannot start without it.
            intent.putExtra("search_data", searchData);
            startActivity(intent);
        } else {
            showMessage(getString(R.string.error_network_no_internet));
        }
    }
}
