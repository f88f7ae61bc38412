/*
 * Shows the mixed list built by DownloadActivity, giving each position either a banner ad row or a
 * video row. Position alone decides the type, so the list must keep AdView objects exactly where
 * getItemViewType marks ads, or the casts in onBindViewHolder fail. Video rows pass share and
 * delete clicks back to the host, which must be a DownloadActivity. A thumbnail tap opens the
 * details screen when a network is available.
 */
package com.hi.videostatus.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.SplashActivity;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.videodetails.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.VideoItem;
import unnamed.VideoFile;
import unnamed.NetworkUtils;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object the activity fills; this adapter only reads it.
     */
    private ArrayList<Object> items;
    private Activity activity;
    /**
     * Files found by the activity; only its size is checked here.
     */
    private List<VideoFile> files;

    public DownloadAdapter(Activity context, ArrayList<Object> items, List<VideoFile> videoFiles) {
        this.activity = context;
        this.items = items;
        this.files = videoFiles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any non-zero type gets the banner layout; only type 0 gets the video row.
        if (viewType != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.banner_ads, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        switch (getItemViewType(position)) {
            case 1:
                // When bannerAdId is empty, no AdView is attached and the row keeps its current
                // children.
                if (!SplashActivity.bannerAdId.equals("")) {
                    final AdView adView = (AdView) items.get(position);
                    final ViewGroup adCardView = (ViewGroup) holder.itemView;
                    // A recycled holder may still contain another AdView, and a view can have only
                    // one parent. Both old links are removed first, because addView throws
                    // IllegalStateException for a child that already has a parent.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    // Add the banner ad to the ad view.
                    adCardView.addView(adView);
                }
                break;
            default:
                final ViewHolder itemHolder = (ViewHolder) holder;
                final VideoItem.Video video = (VideoItem.Video) items.get(position);

                itemHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
                // Category, language and video-of-the-day labels are hidden, and the share and
                // delete icons are shown.
                itemHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                itemHolder.mIVideoTxtLanguageTitle.setVisibility(View.GONE);
                itemHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                itemHolder.mIVideoIvShareWhatsappListItem.setVisibility(View.VISIBLE);
                itemHolder.mIVideoIvDeleteVideo.setVisibility(View.VISIBLE);

                // The stored thumbnail value is appended to a fixed base URL.
                BaseActivity.loadImage(activity, itemHolder.mIVideoIvThumbVideo, "http://cdn.example/videostatusnew/public/" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

                itemHolder.mIVideoIvShareWhatsappListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing needs WhatsApp installed and at least one listed file. The name
                        // is rebuilt as title_id.mp4, the same rule the delete dialog uses. With
                        // an empty file list the tap does nothing and shows no message.
                        if (isPackageInstalled(activity, "com.whatsapp")) {
                            if (files.size() > 0) {
                                ((DownloadActivity) activity).shareVideo(video.getTitle() + "_" + video.getId() + ".mp4");
                            }
                        } else {
                            ((BaseActivity) activity).showMessage(activity.getResources().getString(R.string.install_app_first));
                        }
                    }
                });

                itemHolder.mIVideoIvDeleteVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DownloadActivity) activity).showDeleteConfirmation(video);
                    }
                });

                itemHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole Video object goes in the pass_video_data extra; without a
                        // network only a message is shown.
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                            Intent intent = new Intent(activity, VideoDetailsActivity.class);
                            intent.putExtra("pass_video_data", video);
                            activity.startActivity(intent);
                        } else {
                            ((BaseActivity) activity).showMessage(activity.getString(R.string.error_network_no_internet));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Uses ITEMS_PER_AD of DownloadActivity, whose addAdSlots places an AdView at exactly these
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        // Every fourth position holds a banner ad.
        return (position % DownloadActivity.ITEMS_PER_AD == 0) ? 1 : 0;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception becomes false.
     */
    public static boolean isPackageInstalled(Context c, String packagename) {
        try {
            c.getPackageManager().getApplicationInfo(packagename, 0);

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Fields are package-private because the binding class assigns them directly; they are filled
     * once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;
        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;
        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;
        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;
        @BindView(R.id.iVideo_ivShareWhatsappListItem)
        ImageView mIVideoIvShareWhatsappListItem;
        @BindView(R.id.iVideo_ivDeleteVideo)
        ImageView mIVideoIvDeleteVideo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds no views of its own; onBindViewHolder puts the AdView straight into itemView.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
