/*
 * Holds the one text view of a video-search row holder: the constructor finds it by id in the
 * inflated row and stores it into the holder, and unbind clears it. The lookup throws, naming the
 * field in its message, if the view is missing or is not a TextView.
 */
package com.hi.videostatus.search.adapter;

import android.view.View;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private VideoSearchAdapter.MyViewHolder target;

    public VideoSearchAdapter$MyViewHolder_ViewBinding(VideoSearchAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.mSearchTxtSearchName = Utils.findRequiredViewAsType(source, R.id.search_txtSearchName, "field 'mSearchTxtSearchName'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoSearchAdapter.MyViewHolder target = this.target;
        // A second unbind finds the target cleared and throws, so each binding can be cleared only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSearchTxtSearchName = null;
        }
    }
}
