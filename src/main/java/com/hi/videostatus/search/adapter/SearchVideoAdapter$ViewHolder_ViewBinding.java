/*
 * Holds the views of one video row for its holder: the constructor looks up all eight views by id
 * in the inflated row and stores them into the holder, and unbind clears every one of them. Each
 * lookup throws, naming the field in its message, if the view is missing or is not of the expected
 * type.
 */
package com.hi.videostatus.search.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchVideoAdapter.ViewHolder target;

    public SearchVideoAdapter$ViewHolder_ViewBinding(SearchVideoAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mIVideoIvThumbVideo = Utils.findRequiredViewAsType(source, R.id.iVideo_ivThumbVideo, "field 'mIVideoIvThumbVideo'", ImageView.class);
        target.mIVideoLblVideoOfTheDay = Utils.findRequiredViewAsType(source, R.id.iVideo_lblVideoOfTheDay, "field 'mIVideoLblVideoOfTheDay'", TextView.class);
        target.mIVideoFlVideoThumbImgHolder = Utils.findRequiredViewAsType(source, R.id.iVideo_flVideoThumbImgHolder, "field 'mIVideoFlVideoThumbImgHolder'", FrameLayout.class);
        target.mIVideoTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtVideoTitle, "field 'mIVideoTxtVideoTitle'", TextView.class);
        target.mIVideoTxtCategoryAndViewCount = Utils.findRequiredViewAsType(source, R.id.iVideo_txtCategoryAndViewCount, "field 'mIVideoTxtCategoryAndViewCount'", TextView.class);
        target.mIVideoTxtLanguageTitle = Utils.findRequiredViewAsType(source, R.id.iVideo_txtLanguageTitle, "field 'mIVideoTxtLanguageTitle'", TextView.class);
        // The ad card and the banner slot inside it must be in the same row layout as the video
        // views, or binding the row fails.
        target.mAdCardView = Utils.findRequiredViewAsType(source, R.id.ad_card_view, "field 'mAdCardView'", LinearLayout.class);
        target.mAdMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'mAdMobView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchVideoAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is cleared before its fields, and every view set in the
            // constructor is nulled below.
            this.target = null;
            target.mIVideoIvThumbVideo = null;
            target.mIVideoLblVideoOfTheDay = null;
            target.mIVideoFlVideoThumbImgHolder = null;
            target.mIVideoTxtVideoTitle = null;
            target.mIVideoTxtCategoryAndViewCount = null;
            target.mIVideoTxtLanguageTitle = null;
            target.mAdCardView = null;
            target.mAdMobView = null;
        }
    }
}
