/*
 * Binds video rows showing a title, a "category • views" line, a language, a video-of-the-day
 * label and a thumbnail loaded from a fixed base address plus the video's thumbnail path. Every
 * fifth row also shows a banner ad card when SplashActivity.bannerAdId is non-empty; the ad is
 * built fresh on each bind of that row. One AdRequest, built in the constructor, is reused for
 * every banner load. All rows use one layout and one view type.
 */
package com.hi.videostatus.search.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.SplashActivity;

import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AdSizes;
import unnamed.BaseActivity;
import unnamed.VideoItem;

public class SearchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoItem.Video> videos;
    /**
     * Built once here and shared by every banner this adapter loads.
     */
    private AdRequest adRequest;

    public SearchVideoAdapter(Activity activity, ArrayList<VideoItem.Video> videos) {
        this.activity = activity;
        this.videos = videos;
        adRequest = new AdRequest.Builder().build();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so the type check in onBindViewHolder always passes.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == 0) {
            final ViewHolder videoHolder = (ViewHolder) holder;

            final VideoItem.Video video = videos.get(position);

            videoHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
            // A video with category "Love" and view count 1200 reads "Love • 1200 views".
            videoHolder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s \u2022 %s views", video.getCategory(), video.getViewCount()));
            videoHolder.mIVideoTxtLanguageTitle.setText(video.getLanguage());

            // Only the value 1 shows the label; any other value hides it.
            if (video.getVideoOfTheDay() == 1)
                videoHolder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
            else
                videoHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);

            // The same placeholder is shown while loading and on failure.
            BaseActivity.loadImage(activity, videoHolder.mIVideoIvThumbVideo, "http://media.example/videostatusnew/public/" + video.getThumbnail(),
                    R.drawable.image_placeholder,
                    R.drawable.image_placeholder);

            // START: Admob Ads
            if ((position % 5) == 4) {
                // With no ad id set, the card is hidden even on ad rows.
                if (SplashActivity.bannerAdId.equals("")) {
                    videoHolder.mAdCardView.setVisibility(View.GONE);
                } else if (!SplashActivity.bannerAdId.equals("")) {
                    LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) videoHolder.mAdMobView.getLayoutParams();
                    // setMargins takes pixels, so 16 here is 16 pixels, not 16 dp.
                    adParams.setMargins(0, 16, 0, 16);

                    // A new AdView is created on every bind of an ad row, with the size and unit
                    // id set before it is added and loaded.
                    AdView adMobView = new AdView(activity);
                    adMobView.setAdSize(AdSizes.BANNER);
                    adMobView.setAdUnitId(SplashActivity.bannerAdId);
                    // The banner of an earlier bind is removed first, so a recycled row that is
                    // bound again holds one.
                    videoHolder.mAdMobView.removeAllViews();
                    videoHolder.mAdMobView.addView(adMobView);

                    if (adRequest != null) {
                        adMobView.loadAd(adRequest);
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }

                    videoHolder.mAdCardView.setVisibility(View.VISIBLE);
                }
            } else {
                // Non-ad rows hide the card, so a recycled row that showed an ad shows none here.
                videoHolder.mAdCardView.setVisibility(View.GONE);
            }
            // END: Admob Ads


        }

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Static nested class, so holders keep no reference to the adapter.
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
        @BindView(R.id.ad_card_view)
        LinearLayout mAdCardView;
        @BindView(R.id.adMobView)
        RelativeLayout mAdMobView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
