/*
 * Feeds a growing list of videos to a RecyclerView, with a loading footer at the end while more
 * items are fetched and a banner ad slot on every fifth row. Callers append items with addVideo or
 * addVideos and wrap a fetch in showProgress and hideProgress; each insert or removal is announced
 * to the view. After a network check, a tap on a row opens details through the home fragment, the
 * popular fragment or the hosting activity, checked in that order.
 */
package com.hi.videostatus.category.adapter;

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
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.HomeFragment;
import com.hi.videostatus.category.PopularFragment;
import com.hi.videostatus.category.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AdSizes;
import unnamed.BaseActivity;
import unnamed.VideoItem;
import unnamed.NetworkUtils;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region VARIABLES
    private Activity activity;
    private ArrayList<VideoItem.Video> videos;

    /**
     * Built once in the constructor and reused for each banner load.
     */
    private AdRequest adRequest;

    /**
     * True between showProgress and hideProgress; getItemViewType reads it to turn the last
     * position into the footer.
     */
    private boolean progressShown = false;

    /**
     * When both fragments are null, taps go to the activity, which must then be a
     * VideoListActivity.
     */
    HomeFragment homeFragment;
    PopularFragment popularFragment;
    //endregion

    //region CONSTRUCTOR
    public VideoAdapter(Activity activity, ArrayList<VideoItem.Video> videos, HomeFragment homeFragment, PopularFragment popularFragment) {
        this.activity = activity;
        this.videos = videos;
        this.homeFragment = homeFragment;
        this.popularFragment = popularFragment;

        adRequest = new AdRequest.Builder().build();
    }
    //endregion

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for the last position while progress is shown, and 0 otherwise. For
        // example, with five items and progressShown true, position 4 is the footer and positions
        // 0 to 3 are video rows.
        return position == videos.size() - 1 && progressShown ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i != 0) {
            return new ProgressViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_progress, viewGroup, false));
        } else{
            return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, viewGroup, false));
        }
    }

    public void addVideo(VideoItem.Video video) {
        videos.add(video);
        notifyItemInserted(videos.size() - 1);
    }

    public void addVideos(List<VideoItem.Video> videoItems) {
        for (VideoItem.Video videoItem : videoItems) {
            // Each item is inserted and announced on its own, so a batch of n videos sends n
            // insert notifications.
            addVideo(videoItem);
        }
    }

    public void showProgress() {
        // The flag is set before the placeholder is appended, so the new last position is already
        // reported as the footer type when it is bound.
        progressShown = true;
        // type 2 marks the loading footer item
        addVideo(new VideoItem.Video(2));
    }

    public void hideProgress() {
        progressShown = false;
        // An empty list is skipped. Otherwise the last item is removed only when it is a type 2
        // placeholder, so with no footer present the data stays untouched while the flag is still
        // cleared.
        if(videos.size() != 0) {
            int position = videos.size() - 1;
            VideoItem.Video item = getVideo(position);
            if (item != null) {
                if (item.getType() == 2) {
                    videos.remove(position);
                    notifyItemRemoved(position);
                }
            }
        }
    }

    private VideoItem.Video getVideo(int position){
        return videos.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
                ViewHolder viewHolder = (ViewHolder) holder;
                VideoItem.Video videoItem = videos.get(position);

                viewHolder.mIVideoTxtVideoTitle.setText(videoItem.getTitle());
                // Builds a line such as "Music • 1200 views" from the category and the view count.
                viewHolder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s \u2022 %s views", videoItem.getCategory(), videoItem.getViewCount()));
                viewHolder.mIVideoTxtLanguageTitle.setText(videoItem.getLanguage());
                // Only a value of 1 shows the label; any other value hides it, which also resets a
                // recycled row.
                if (videoItem.getVideoOfTheDay() == 1) {
                    viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                }
                // The thumbnail URL is the fixed media base address plus the item's thumbnail
                // path. The placeholder drawable is passed for both of the last two image
                // arguments.
                BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://media.example/videostatusnew/public/" + videoItem.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
                viewHolder.mFrameViewClicked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position used here is the one captured at bind time. With no
                        // network, the activity must be a BaseActivity so it can show the message.
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                            if (homeFragment != null) {
                                homeFragment.openVideoDetails(position);
                            } else if (popularFragment != null) {
                                popularFragment.openVideoDetails(position);
                            } else {
                                ((VideoListActivity) activity).openVideoDetails(position);
                            }
                        } else {
                            ((BaseActivity) activity).showMessage(activity.getString(R.string.error_network_no_internet));
                        }
                    }
                });
                // Positions 4, 9, 14 and so on carry an ad slot, which is every fifth row. The
                // else branch hides the card on all other rows, so a recycled view does not keep
                // showing an earlier banner.
                if (position % 5 == 4) {
                    if (SplashActivity.bannerAdId.equals("")) {
                        viewHolder.mAdCardView.setVisibility(View.GONE);
                    } else if (!SplashActivity.bannerAdId.equals("")) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mAdMobView.getLayoutParams();
                        // Sets 16-pixel top and bottom margins on the container's existing params
                        // object.
                        params.setMargins(0, 16, 0, 16);
                        AdView adView = new AdView(activity);
                        adView.setAdSize(AdSizes.BANNER);
                        adView.setAdUnitId(SplashActivity.bannerAdId);
                        // The banner of an earlier bind is removed first, so the row holds one.
                        viewHolder.mAdMobView.removeAllViews();
                        viewHolder.mAdMobView.addView(adView);
                        if (adRequest != null) {
                            adView.loadAd(adRequest);
                        } else {
                            adRequest = new AdRequest.Builder().build();
                        }
                        viewHolder.mAdCardView.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.mAdCardView.setVisibility(View.GONE);
                }
        }
    }

    //region VIEWHOLDER
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adMobView)
        RelativeLayout mAdMobView;
        @BindView(R.id.ad_card_view)
        LinearLayout mAdCardView;

        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;
        @BindView(R.id.iVideo_flItemClicked)
        FrameLayout mFrameViewClicked;
        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;
        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;
        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    //endregion
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the loading footer view; it needs no fields because onBindViewHolder binds nothing
         * for the footer type.
         */
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
