/*
 * Looks up the RecyclerView, SwipeRefreshLayout and ErrorView of a TabVideos from a source view
 * and stores them in its fields, then clears those fields on unbind. The constructor throws if any
 * of the three ids is missing or holds a view of the wrong type. unbind can be called only once.
 */
package com.hi.videostatus.status;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import aulannova.videostatus.and.statussaver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hi.videostatus.widget.ErrorView;

public class TabVideos_ViewBinding implements Unbinder {
  private TabVideos target;

  public TabVideos_ViewBinding(TabVideos target, View source) {
    this.target = target;

    target.mTVideoRvVideosList = Utils.findRequiredViewAsType(source, R.id.tVideo_rvVideosList, "field 'mTVideoRvVideosList'", RecyclerView.class);
    target.mTVideoSrlVideoView = Utils.findRequiredViewAsType(source, R.id.tVideo_srlVideoView, "field 'mTVideoSrlVideoView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    TabVideos target = this.target;
    // target is nulled on the first call, so a second unbind hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVideoRvVideosList = null;
    target.mTVideoSrlVideoView = null;
    target.mErrorView = null;
  }
}
