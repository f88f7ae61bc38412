/*
 * Shows search-name rows and narrows them in place to names containing the typed text, ignoring
 * case. The constructor copies the starting rows into a master list, while the list it was given
 * is the one displayed and the one filter empties and refills. The caller holds that same list, so
 * it sees each result. The match count goes to the hosting SearchVideoActivity before the list is
 * redrawn, so the context must be that activity.
 */
package com.hi.videostatus.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hi.videostatus.search.SearchVideoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.SearchResponse;

public class VideoSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchResponse.SearchItem> items;

    /**
     * Fixed at construction: rows the caller adds to the shared list later are not in this copy,
     * so the next filter drops them.
     */
    private List<SearchResponse.SearchItem> allItems = null;

    public VideoSearchAdapter(Context context, List<SearchResponse.SearchItem> items) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList();
        this.allItems.addAll(items);
    }

    public VideoSearchAdapter.MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is measured against the parent but not attached, because RecyclerView attaches
        // it itself.
        View _card = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new VideoSearchAdapter.MyViewHolder(_card);
    }

    public void bindItemViewHolder(VideoSearchAdapter.MyViewHolder holder, int position) {
        // Rows with a blank name show no icon and no text, as a new row does.
        if (!BaseActivity.isEmpty(items.get(position).getSearchName())) {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_gray, 0, 0, 0);
            holder.mSearchTxtSearchName.setText(items.get(position).getSearchName());
        } else {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mSearchTxtSearchName.setText("");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        bindItemViewHolder((VideoSearchAdapter.MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Filters the items by the search text
    public void filter(String charText) {
        // The query and each name are lower-cased with the same locale, so "LOVE" and "Love song"
        // match as "love" and "love song".
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing comes first, so an empty query shows no rows rather than all of them.
        items.clear();
        if (charText.length() == 0) {

            ((SearchVideoActivity) context).onSearchResult(items.size());

        } else {
            for (SearchResponse.SearchItem item : allItems) {
                // Substring match: the query "ong" keeps "Love song" and "Songs" and drops
                // "Dance".
                if (item.getSearchName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(item);
                }
            }

        }

        // A non-empty query reports its count here, zero matches included; an empty query has
        // reported 0 above.
        if (charText.length() != 0) {

            ((SearchVideoActivity) context).onSearchResult(items.size());

        }

        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_txtSearchName)
        TextView mSearchTxtSearchName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
