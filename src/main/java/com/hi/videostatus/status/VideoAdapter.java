/*
 * Shows status videos in a RecyclerView, one item_status row per entry of the videos list. Each
 * row loads a thumbnail and gets four click actions: share to WhatsApp, save, share the file, and
 * open DisplayActivity. The first three are passed to the activity, which must be a BaseActivity
 * for the casts to succeed. A parallel videoModels list, holding only each video's name and path,
 * is built once in the constructor and sent to DisplayActivity. It is looked up by the same
 * position as videos.
 */
package com.hi.videostatus.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.StatusVideo;
import unnamed.VideoModel;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled once in the constructor with one model per entry of videos, in the same order. Index
     * i here stays matched to videos.get(i) only while videos is left unchanged.
     */
    public ArrayList<VideoModel> videoModels;
    public ArrayList<StatusVideo> videos;
    public Activity activity;

    public VideoAdapter(Activity activity, ArrayList<StatusVideo> videos) {
        this.activity = activity;
        this.videos = videos;
        videoModels = new ArrayList<>();

        for (int i = 0; i < this.videos.size(); i++) {
            VideoModel model = new VideoModel();
            model.setName(this.videos.get(i).getName());
            model.setPath(this.videos.get(i).getPath());
            videoModels.add(model);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Holders are recycled, so the play icon is set visible again on every bind.
        viewHolder.mIStatusIvPlay.setVisibility(View.VISIBLE);
        viewHolder.loadThumbnail(position);

    }

    @Override
    public int getItemCount() {
        // The count comes from videos, not videoModels. The two are equal only while videos keeps
        // its size from construction.
        return videos.size();
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, so the
     * exception path means "not installed".
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iStatus_ivPlay)
        ImageView mIStatusIvPlay;
        @BindView(R.id.iStatus_ivLogo)
        ImageView mIStatusIvLogo;
        @BindView(R.id.iStatus_ivShare)
        ImageView mIStatusIvShare;
        @BindView(R.id.iStatus_ivWhatsapp)
        ImageView mIStatusIvWhatsapp;
        @BindView(R.id.iStatus_ivSave)
        ImageView mIStatusIvSave;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listeners below capture this bind's position. Each rebind replaces them, so a
         * recycled row acts on the video it currently shows.
         */
        void loadThumbnail(final int position) {

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            // The video's Bitmap thumbnail is turned into PNG bytes so Glide can load it from
            // memory. PNG is lossless, so the quality value 80 has no effect on the result.
            videos.get(position).getThumbnail().compress(Bitmap.CompressFormat.PNG, 80, bs);
            Glide.with(activity)
                    .load(bs.toByteArray())
                    .asBitmap()
                    .placeholder(R.drawable.status_placeholder)
                    .error(R.drawable.status_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .animate(R.anim.fade_in)
                    .centerCrop()
                    .into(mIStatusIvLogo);

            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Checked on each click rather than at bind time, so the result reflects the
                    // installed apps at that moment.
                    if (isAppInstalled(activity, "com.whatsapp"))
                    {
                        ((BaseActivity) activity).shareToWhatsApp(videos.get(position).getPath());
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.install_app_first), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) activity).saveVideo(videos.get(position).getPath());
                }
            });

            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    File file = new File(videos.get(position).getPath());
                    ((BaseActivity) activity).shareVideoFile(file);
                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DisplayActivity.class);
                    // Sends the name and path model at the same index, not the StatusVideo itself.
                    intent.putExtra("videos", videoModels.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
