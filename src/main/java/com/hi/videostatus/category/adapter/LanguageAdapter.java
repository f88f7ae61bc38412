/*
 * Lists language names in a RecyclerView, one text-only row per entry. createItemViewHolder
 * inflates the row, the holder binds its title view in its constructor, and onBindViewHolder sets
 * the name for each position from the list given to the constructor.
 */
package com.hi.videostatus.category.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import unnamed.CategoryResponse;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region VARIABLES
    private Activity activity;
    private ArrayList<CategoryResponse.Language> languages;
    //endregion

    //region CONSTRUCTOR
    public LanguageAdapter(Activity activity, ArrayList<CategoryResponse.Language> languages) {
        this.activity = activity;
        this.languages = languages;
    }
    //endregion

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created here, so this cast holds for every position.
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mILanguageTxtTitle.setText(languages.get(position).getName());
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_language, viewGroup, false));
    }

    //region VIEWHOLDER
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iLanguage_txtLangTitle)
        TextView mILanguageTxtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here means the title field is set before onBindViewHolder first reads it.
            ButterKnife.bind(this, itemView);
        }
    }
    //endregion

}
