/*
 * Shows search-name rows and narrows them in place to the names that contain the typed text,
 * ignoring case. The constructor copies the starting rows into a master list, while the list it
 * was given stays the one displayed; filter empties that displayed list and refills it from the
 * master copy. Because the displayed list is the caller's own object, the caller sees each filter
 * result too. After filtering, the match count goes to the hosting TrendSearchActivity and the
 * whole list is redrawn, so the context passed in must be that activity.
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

import com.hi.videostatus.search.TrendSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.SearchResponse;

public class SearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchResponse.SearchItem> items;

    /**
     * Fixed at construction: rows the caller adds to the shared list later are not in this copy,
     * so the next filter drops them.
     */
    private List<SearchResponse.SearchItem> allItems = null;

    public SearchAdapter(Context context, List<SearchResponse.SearchItem> items) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList();
        this.allItems.addAll(items);
    }

    /**
     * The row is measured against the parent but not attached, because RecyclerView attaches it
     * itself.
     */
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View _card = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(_card);
    }

    public void bindItemViewHolder(MyViewHolder holder, int position) {
        // Blank names show no icon and no text, as a new row does, so a recycled row keeps nothing
        // it showed before.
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
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindItemViewHolder((MyViewHolder) holder, position);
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
        // The query and each name are lower-cased with the same locale, so "DAN" and "Dance" match
        // as "dan" and "dance".
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing comes first, so an empty query leaves no rows shown rather than all of them.
        items.clear();
        if (charText.length() == 0) {
            ((TrendSearchActivity) context).onSearchResult(items.size());
        } else {
            for (SearchResponse.SearchItem item : allItems) {
                // Substring match: the query "nce" keeps "Dance" and "Romance" and drops "Sad".
                if (item.getSearchName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(item);
                }
            }
        }

        // A non-empty query reports its count here, zero matches included; an empty query has
        // reported 0 above.
        if (charText.length() != 0) {
            ((TrendSearchActivity) context).onSearchResult(items.size());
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
