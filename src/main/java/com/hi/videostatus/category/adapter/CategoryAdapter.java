/*
 * Shows categories in a RecyclerView, one row per list entry, with the category name and a logo
 * loaded from a remote address. createItemViewHolder inflates a row, and the holder binds its
 * views in its own constructor. onBindViewHolder then fills those views for each position from the
 * list given to the constructor.
 */
package com.hi.videostatus.category.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.CategoryResponse;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region VARIABLES
    private Activity activity;
    private ArrayList<CategoryResponse.Category> categories;
    //endregion

    //region CONSTRUCTOR
    public CategoryAdapter(Activity activity, ArrayList<CategoryResponse.Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }
    //endregion

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and the bind methods are then never called.
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mICategoryTxtCategoryTitle.setText(categories.get(position).getName());
        // The logo URL is a fixed media base address followed by the category's logo path. The
        // launcher icon is passed for both of the last two image arguments.
        BaseActivity.loadImage(activity, viewHolder.mICategoryIvCategoryLogo, "http://media.example/videostatusnew/public/" + categories.get(position).getLogo(), R.mipmap.ic_launcher, R.mipmap.ic_launcher);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout params. The view type is ignored because every row uses the
        // same layout.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_categories, viewGroup, false));
    }

    //region VIEWHOLDER
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iCategory_ivCategoryLogo)
        ImageView mICategoryIvCategoryLogo;
        @BindView(R.id.iCategory_txtCategoryTitle)
        TextView mICategoryTxtCategoryTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    //endregion

}
