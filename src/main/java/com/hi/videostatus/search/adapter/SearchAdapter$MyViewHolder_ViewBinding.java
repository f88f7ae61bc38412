/*
 * Holds the single text view of a search row holder: the constructor looks it up by id in the
 * inflated row and stores it into the holder, and unbind clears it again. The lookup throws,
 * naming the field in its message, if the row has no such view or it is not a TextView.
 */
package com.hi.videostatus.search.adapter;

import android.view.View;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.MyViewHolder target;

    public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.mSearchTxtSearchName = Utils.findRequiredViewAsType(source, R.id.search_txtSearchName, "field 'mSearchTxtSearchName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAdapter.MyViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSearchTxtSearchName = null;
        }
    }
}
