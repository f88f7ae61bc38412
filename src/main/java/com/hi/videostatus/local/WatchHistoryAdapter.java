/*
 * Renders the watch-history list, which mixes Video rows with banner AdViews. The view type comes
 * only from the position: every fourth position is a banner and the rest are video rows. So the
 * items list must follow the same pattern, as WatchHistoryActivity builds it. A video row shows
 * its title and thumbnail and repurposes the language text as a remove control that calls back
 * into the activity. Tapping the thumbnail opens the video's details only when a network is
 * available.
 */
package com.hi.videostatus.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.VideoItem;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * The same list object the activity fills and rebuilds; the adapter never copies it.
     */
    private ArrayList<Object> items;

    public WatchHistoryAdapter(Activity context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 inflates a video row; any other type inflates the banner container.
        switch (viewType) {

            case 0:
                View videoLayoutView = LayoutInflater.from(context).inflate(R.layout.list_item_video_new, parent, false);
                holder = new ViewHolder(videoLayoutView);
                break;
            default:
                View bannerLayoutView = LayoutInflater.from(context).inflate(R.layout.banner_ads, parent, false);
                holder = new BannerAdViewHolder(bannerLayoutView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        switch (getItemViewType(position)) {
            case 0:
                final ViewHolder viewHolder = (ViewHolder) holder;
                // This cast depends on the activity's layout, where every position not divisible
                // by four holds a Video.
                final VideoItem.Video video = (VideoItem.Video) items.get(position);
                viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
                viewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                // The language text view is reused as the remove button; its category line and
                // video-of-the-day label are hidden.
                viewHolder.mIVideoTxtLanguageTitle.setText(R.string.remove);
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                // The image address is a fixed prefix with the stored thumbnail path appended; the
                // placeholder is used while loading and on error.
                BaseActivity.loadImage(context, viewHolder.mIVideoIvThumbVideo, "http://media.example/videostatusnew/public/" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);

                viewHolder.mIVideoTxtLanguageTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((WatchHistoryActivity) context).removeFromHistory(video);
                    }
                });

                viewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a network it shows a message instead of starting the details
                        // screen.
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                            Intent intent = new Intent(context, VideoDetailsActivity.class);
                            intent.putExtra("pass_video_data", video);
                            context.startActivity(intent);
                        } else {
                            ((BaseActivity) context).showMessage(context.getString(R.string.error_network_no_internet));
                        }
                    }
                });
                break;
            case 1:
                // When the banner ad id is empty, the card is left as it is and no ad is attached.
                if (!SplashActivity.bannerAdId.equals("")) {
                    // Show banner ad
                    AdView adView = (AdView) items.get(position);
                    ViewGroup adCardView = (ViewGroup) holder.itemView;
                    // Clears any ad a recycled card still holds. The ad is also detached from its
                    // old parent, because Android will not add a view that already has a parent.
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
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 4 and 8 give type 1 (banner), while positions 1, 2, 3 and 5
        // give type 0 (video).
        return (position % 4 == 0) ? 1 : 0;
    }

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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Just the inflated banner layout; the AdView is added to it while binding.
     */
    public class BannerAdViewHolder extends RecyclerView.ViewHolder {

        BannerAdViewHolder(View view) {
            super(view);
        }
    }
}
