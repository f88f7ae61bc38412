/*
 * Wires the video details screen's layout to its activity: the constructor looks up each view
 * under the given root view, stores it in the activity's fields, and gives every clickable view a
 * listener that forwards the tap to target.onViewClicked. The constructor has to run first, then
 * unbind exactly once. Unbind clears the fields in the activity, takes each stored listener off
 * its view and drops its own references. The target field and the stored click views are the state
 * the two methods share, and a null target marks the binding as already cleared.
 */
package com.hi.videostatus.videodetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hi.videostatus.utils.Loader;

/**
 * Binds the details screen's 17 fields and routes the 13 clickable views (back, home, download,
 * cancel, share targets, overflow menu, retry and the view with the numeric id 2131362051) to
 * onViewClicked.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set back to null by unbind, which is how
   * a second unbind is detected.
   */
  private VideoDetailsActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;
  private View downloadView;
  private View cancelDownloadView;
  private View shareWhatsappView;
  private View homeView;
  private View overflowMenuView;
  private View facebookView;
  private View instagramView;
  private View hikeView;
  private View messengerView;
  private View shareView;
  private View errorRetryView;
  private View view2131362051;

  /**
   * Source is the root view that every id is searched under, and target is the activity whose
   * fields are filled; each description string only feeds the exception text when a lookup fails.
   */
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so activity_video_details has to provide every one of these views.
    target.mADetailsLlDownloadView = Utils.findRequiredViewAsType(source, R.id.aDetails_llDownloadView, "field 'mADetailsLlDownloadView'", LinearLayout.class);
    // Views that are both a field and a click target are found once with findRequiredView, then
    // castView checks that this same view is an ImageView before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.aDetails_ivDownloadVideoDetails, "field 'mADetailsIvDownloadVideoDetails' and method 'onViewClicked'");
    target.mADetailsIvDownloadVideoDetails = Utils.castView(view, R.id.aDetails_ivDownloadVideoDetails, "field 'mADetailsIvDownloadVideoDetails'", ImageView.class);
    // Stored here so that unbind can remove this listener later.
    downloadView = view;
    // Debouncing drops a second tap that comes before the first has been handled, so one tap
    // does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the tapped view, so onViewClicked has to tell
        // the buttons apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_ivShareWhatsapp, "field 'mADetailsIvShareWhatsapp' and method 'onViewClicked'");
    target.mADetailsIvShareWhatsapp = Utils.castView(view, R.id.aDetails_ivShareWhatsapp, "field 'mADetailsIvShareWhatsapp'", ImageView.class);
    shareWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound only so the activity can update them (texts, lists, progress and
    // containers); they get no listener.
    target.mADetailsTxtVideoTitleDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtVideoTitleDetails, "field 'mADetailsTxtVideoTitleDetails'", TextView.class);
    target.mADetailsTxtCategoryAndViewCountDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtCategoryAndViewCountDetails, "field 'mADetailsTxtCategoryAndViewCountDetails'", TextView.class);
    target.mADetailsTxtDownloadingTextDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtDownloadingTextDetails, "field 'mADetailsTxtDownloadingTextDetails'", TextView.class);
    target.mADetailsRvRelatedList = Utils.findRequiredViewAsType(source, R.id.aDetails_rvRelatedList, "field 'mADetailsRvRelatedList'", RecyclerView.class);
    target.mADetailsLlProgress = Utils.findRequiredViewAsType(source, R.id.aDetails_llProgress, "field 'mADetailsLlProgress'", LinearLayout.class);
    target.mProgressBarDownloadNumber = Utils.findRequiredViewAsType(source, R.id.progressBarDownloadNumber, "field 'mProgressBarDownloadNumber'", NumberProgressBar.class);
    target.mADetailsLlMainView = Utils.findRequiredViewAsType(source, R.id.aDetails_llMainView, "field 'mADetailsLlMainView'", RelativeLayout.class);
    target.mProgressBarRelated = Utils.findRequiredViewAsType(source, R.id.progressBarRelated, "field 'mProgressBarRelated'", ProgressBar.class);
    target.mADetailsLlScrollContainer = Utils.findRequiredViewAsType(source, R.id.aDetails_llScrollContainer, "field 'mADetailsLlScrollContainer'", LinearLayout.class);
    target.mADetailsScrollContainer = Utils.findRequiredViewAsType(source, R.id.aDetails_ScrollContainer, "field 'mADetailsScrollContainer'", ScrollView.class);
    // The type check also covers the app's own Loader view, so the layout must declare that class
    // under this id.
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    // The retry button is both a field, so the activity can show or hide it, and a click target.
    view = Utils.findRequiredView(source, R.id.btnErrorRetry, "field 'mBtnErrorRetry' and method 'onViewClicked'");
    target.mBtnErrorRetry = Utils.castView(view, R.id.btnErrorRetry, "field 'mBtnErrorRetry'", Button.class);
    errorRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", LinearLayout.class);
    target.mADetailsLlMenuView = Utils.findRequiredViewAsType(source, R.id.aDetails_llMenuView, "field 'mADetailsLlMenuView'", LinearLayout.class);
    // The remaining views have no field in the activity; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.aDetails_llBack, "method 'onViewClicked'");
    // Only the view reference is kept, because no field of the activity needs it and unbind still
    // has to clear its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_ivCancelDownload, "method 'onViewClicked'");
    cancelDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_llHome, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aDetails_flOverFlowMenu, "method 'onViewClicked'");
    overflowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFacebookAction, "method 'onViewClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInstragramAction, "method 'onViewClicked'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHikeAction, "method 'onViewClicked'");
    hikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMessengerAction, "method 'onViewClicked'");
    messengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShareAction, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The annotation names this view by its number rather than through R.id, so it is looked up
    // by that number.
    view = Utils.findRequiredView(source, 2131362051, "method 'onViewClicked'");
    // Kept like the others so that unbind can remove this listener.
    view2131362051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first because the field is cleared on the next line, while the local is
    // still needed to null the activity's fields.
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it before anything else makes any later unbind call throw instead of working on
    // views that are already released.
    this.target = null;

    // Nulling all 17 fields leaves the activity holding no views from this layout once it is
    // unbound.
    target.mADetailsLlDownloadView = null;
    target.mADetailsIvDownloadVideoDetails = null;
    target.mADetailsIvShareWhatsapp = null;
    target.mADetailsTxtVideoTitleDetails = null;
    target.mADetailsTxtCategoryAndViewCountDetails = null;
    target.mADetailsTxtDownloadingTextDetails = null;
    target.mADetailsRvRelatedList = null;
    target.mADetailsLlProgress = null;
    target.mProgressBarDownloadNumber = null;
    target.mADetailsLlMainView = null;
    target.mProgressBarRelated = null;
    target.mADetailsLlScrollContainer = null;
    target.mADetailsScrollContainer = null;
    target.mLoader = null;
    target.mBtnErrorRetry = null;
    target.mLayoutShare = null;
    target.mADetailsLlMenuView = null;

    // Each anonymous listener holds a reference to the activity, so removing it from the view and
    // then dropping the view cuts both links.
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareWhatsappView.setOnClickListener(null);
    shareWhatsappView = null;
    errorRetryView.setOnClickListener(null);
    errorRetryView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelDownloadView.setOnClickListener(null);
    cancelDownloadView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    hikeView.setOnClickListener(null);
    hikeView = null;
    messengerView.setOnClickListener(null);
    messengerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    view2131362051.setOnClickListener(null);
    view2131362051 = null;
  }
}
