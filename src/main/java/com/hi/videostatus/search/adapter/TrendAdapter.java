/*
 * Shows trending video titles as single text rows, each with a trending icon. It reuses the search
 * row layout and keeps the given list without copying it, so what the caller changes in that list
 * appears once the list is redrawn. It has no filtering.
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

import java.util.List;

import unnamed.BaseActivity;
import unnamed.VideoItem;

public class TrendAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VideoItem.Video> items;

    public TrendAdapter(Context context, List<VideoItem.Video> items) {
        this.context = context;
        // The list is kept by reference, so the row count follows its current size.
        this.items = items;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is measured against the parent but not attached, because RecyclerView attaches
        // it itself.
        View _card = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(_card);
    }

    public void bindItemViewHolder(MyViewHolder holder, int position) {
        // Empty titles show no icon and no text, as a new row does, so a recycled row keeps no
        // earlier title and icon.
        if (!BaseActivity.isEmpty(items.get(position).getTitle())) {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trending, 0, 0, 0);
            holder.mSearchTxtSearchName.setText(items.get(position).getTitle());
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
