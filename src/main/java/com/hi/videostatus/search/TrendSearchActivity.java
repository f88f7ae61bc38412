package com.hi.videostatus.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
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
import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.RecyclerItemClickListener;
import unnamed.SearchResponse;
import unnamed.SearchVideo;
import unnamed.VideoItem;

/**
 * Search start screen: the trending videos, and while typing the earlier searches that match.
 * A submitted keyword opens SearchVideoActivity.
 */
public class TrendSearchActivity extends BaseActivity {

    Toolbar mToolbar;
    MaterialSearchView mSearchView;
    RecyclerView mATrendRvSuggestions;
    RecyclerView mATrendRvTrending;

    ArrayList<VideoItem.Video> trending = new ArrayList<>();
    /**
     * Shared with the SearchAdapter, which narrows it in place while the user types.
     */
    ArrayList<SearchResponse.SearchItem> suggestions = new ArrayList<>();
    TrendAdapter trendAdapter;
    SearchAdapter searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_search);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSearchView = (MaterialSearchView) findViewById(R.id.search_view);
        mATrendRvSuggestions = (RecyclerView) findViewById(R.id.aTrend_rvSuggestions);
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

        mATrendRvSuggestions.setLayoutManager(new LinearLayoutManager(this));
        mATrendRvSuggestions.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                submitSearch(suggestions.get(position).getSearchName());
            }
        }));

        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submitSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (searchAdapter != null) {
                    searchAdapter.filter(newText);
                }
                return false;
            }
        });
        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                mATrendRvSuggestions.setVisibility(View.GONE);
            }
        });

        loadTrending();
        loadSuggestions();
        mSearchView.showSearch();
    }

    private void loadTrending() {
        apiService.getTrending().enqueue(new Callback<VideoItem>() {
            @Override
            public void onResponse(Call<VideoItem> call, Response<VideoItem> response) {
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

    /**
     * SearchAdapter snapshots the list it is given, so it is built once the suggestions are in.
     */
    private void loadSuggestions() {
        apiService.getSuggestions().enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getItems() != null) {
                    suggestions.clear();
                    suggestions.addAll(response.body().getItems());
                    searchAdapter = new SearchAdapter(TrendSearchActivity.this, suggestions);
                    mATrendRvSuggestions.setAdapter(searchAdapter);
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Called by SearchAdapter after filtering: the suggestion list shows only when something
     * matches.
     */
    public void onSearchResult(int count) {
        mATrendRvSuggestions.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Searches all categories, given as -1.
     */
    private void submitSearch(String keyword) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            SearchVideo.SearchData searchData = new SearchVideo.SearchData();
            searchData.setCategoryId(-1);
            searchData.setKeyword(keyword);
            Intent intent = new Intent(this, SearchVideoActivity.class);
            intent.putExtra("search_data", searchData);
            startActivity(intent);
        } else {
            showMessage(getString(R.string.error_network_no_internet));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        mSearchView.setMenuItem(menu.findItem(R.id.search));
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
