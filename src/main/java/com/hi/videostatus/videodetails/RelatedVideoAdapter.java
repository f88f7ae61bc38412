/*
 * Binds each related video to a row by putting the media base URL in front of its stored video and
 * thumbnail paths. The list is the one the activity passed in, so the activity changes it and then
 * notifies this adapter. The count and the rows are read from that list on each call.
 */
package com.hi.videostatus.videodetails;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.Constants;
import unnamed.VideoItem;

/**
 * Related videos under the player on the details screen: each row is a list-mode player set up
 * with the video and its thumbnail, and the title. Row taps are handled by the activity's
 * RecyclerItemClickListener, which opens that video's details.
 */
public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.ViewHolder> {

    private VideoDetailsActivity activity;
    private ArrayList<VideoItem.Video> videos;

    public RelatedVideoAdapter(VideoDetailsActivity activity, ArrayList<VideoItem.Video> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_related_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoItem.Video video = videos.get(position);
        // Both URLs are the media base URL followed by the stored value, so the API must supply
        // paths under that base.
        holder.mVideoPlayer.setUp(Constants.MEDIA_URL + video.getVideoPath(), JZVideoPlayer.SCREEN_WINDOW_LIST, video.getTitle());
        BaseActivity.loadImage(activity, holder.mVideoPlayer.thumbImageView,
                Constants.MEDIA_URL + video.getThumbnail(),
                R.drawable.image_placeholder,
                R.drawable.image_placeholder);
        holder.mTitle.setText(video.getTitle());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so the count follows the activity's changes once it
        // notifies.
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        JZVideoPlayerStandard mVideoPlayer;
        TextView mTitle;

        /**
         * Looks up the two views once per holder, so binding a recycled row needs no view search.
         */
        ViewHolder(View itemView) {
            super(itemView);
            mVideoPlayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            mTitle = (TextView) itemView.findViewById(R.id.iRelated_txtVideoTitle);
        }
    }
}
