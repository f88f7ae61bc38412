package com.hi.videostatus.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import aulannova.videostatus.and.statussaver.R;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseActivity;
import unnamed.RecyclerItemClickListener;
import unnamed.SearchResponse;

/**
 * The part both search screens share: the search box and, while typing, the earlier keywords
 * that match. A submitted or tapped keyword goes to {@link #submit(String)}.
 */
public abstract class SuggestionSearchActivity extends BaseActivity {

    MaterialSearchView mSearchView;
    RecyclerView mSuggestionList;
    /**
     * Shared with the suggestion adapter, which narrows it in place while the user types.
     */
    ArrayList<SearchResponse.SearchItem> suggestions = new ArrayList<>();

    /** Runs the search for a keyword. */
    abstract void submit(String keyword);

    /** The screen's suggestion adapter over {@link #suggestions}. */
    abstract RecyclerView.Adapter newSuggestionAdapter();

    /** Narrows the suggestions to the typed text, through the screen's adapter. */
    abstract void filterSuggestions(String text);

    /**
     * Subclasses call this in onCreate, after setContentView. onCreateOptionsMenu and
     * onBackPressed use mSearchView, which is null until this runs.
     */
    void setupSuggestions(MaterialSearchView searchView, RecyclerView suggestionList) {
        mSearchView = searchView;
        mSuggestionList = suggestionList;
        mSuggestionList.setLayoutManager(new LinearLayoutManager(this));
        mSuggestionList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter narrows suggestions in place, so the position matches the row that
                // was tapped.
                submit(suggestions.get(position).getSearchName());
            }
        }));

        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submit(query);
                // Returning false leaves the search view's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the suggestions load there is no adapter and typing filters nothing. This
                // keeps the subclass from filtering through an adapter not yet built.
                if (mSuggestionList.getAdapter() != null) {
                    filterSuggestions(newText);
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
                // Closing hides the list. It reappears only after a filter reports at least one
                // match through onSearchResult.
                mSuggestionList.setVisibility(View.GONE);
            }
        });
        loadSuggestions();
    }

    /**
     * The suggestion adapters snapshot the list they are given, so the adapter is built once the
     * suggestions are in.
     */
    private void loadSuggestions() {
        apiService.getSuggestions().enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // A failed, unsuccessful or item-less response leaves the list without an adapter,
                // so no suggestions ever show on this screen. Failures are dropped silently.
                if (response.body() != null && response.body().isSuccess() && response.body().getItems() != null) {
                    suggestions.clear();
                    suggestions.addAll(response.body().getItems());
                    mSuggestionList.setAdapter(newSuggestionAdapter());
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Called by the suggestion adapter after filtering: the list shows only when something
     * matches.
     */
    public void onSearchResult(int count) {
        // A count of zero hides the list, so an empty suggestion box is never shown.
        mSuggestionList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        mSearchView.setMenuItem(menu.findItem(R.id.search));
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search box and only leaves the screen on the next press.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
