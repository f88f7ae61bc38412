package com.hi.videostatus.videodetails.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import aulannova.videostatus.and.statussaver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Constants;
import unnamed.VideoItem;

/**
 * Downloads videos one after another on a worker thread to
 * {@code <external storage>/<app_name>/<title>_<id>.mp4} and reports each one with the local
 * broadcast {@code message_progress} (status "Complete", "Canceled", or "Downloading" with the
 * percent in {@code download}). The queue holds the videos waiting or downloading, keyed by their
 * full URL, in request order; {@link #activeDownloads} holds the id of the video being downloaded
 * right now. A failed download is reported as "Canceled" and leaves no file behind.
 */
public class DownloadService extends Service {

    /**
     * Static and synchronized, because the worker adds and removes ids while other threads call
     * isDownloading. Ids are String.valueOf(video.getId()), e.g. "42".
     */
    public static final List<String> activeDownloads = Collections.synchronizedList(new ArrayList<String>());

    /**
     * LinkedHashMap keeps request order, so the worker always takes the oldest entry. Putting a
     * key that is already there replaces the video but keeps its place.
     */
    private static final Map<String, VideoItem.Video> downloadQueue =
            Collections.synchronizedMap(new LinkedHashMap<String, VideoItem.Video>());

    /**
     * The APPLICATION extra each queued URL was started with, sent back when it finishes.
     */
    private static final Map<String, String> applications = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Null while no worker runs. It is set and cleared only under the downloadQueue lock, so a
     * start that arrives as the queue empties is either taken by the running loop or starts a new
     * thread.
     */
    private static Thread worker;
    /**
     * Volatile so the worker's read loop sees a cancel made on another thread. Each download
     * resets it, so a cancel made before a download begins is lost.
     */
    private static volatile boolean canceled;

    private int lastStartId;

    public static boolean isDownloading(String videoId) {
        return activeDownloads.contains(videoId);
    }

    public static Map<String, VideoItem.Video> getDownloadQueue() {
        return downloadQueue;
    }

    public static void addToQueue(VideoItem.Video video) {
        downloadQueue.put(Constants.MEDIA_URL + video.getVideoPath(), video);
    }

    /**
     * Adds the video unless its URL is already queued; returns whether it was added.
     */
    public static boolean enqueue(VideoItem.Video video) {
        synchronized (downloadQueue) {
            if (downloadQueue.containsKey(Constants.MEDIA_URL + video.getVideoPath())) {
                return false;
            }
            addToQueue(video);
            return true;
        }
    }

    /**
     * Stops the running download; the worker deletes its partial file and broadcasts "Canceled".
     */
    public static void cancelDownload() {
        canceled = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VideoItem.Video video = (VideoItem.Video) intent.getSerializableExtra("video_details");
        applications.put(Constants.MEDIA_URL + video.getVideoPath(), intent.getStringExtra("APPLICATION"));
        synchronized (downloadQueue) {
            addToQueue(video);
            lastStartId = startId;
            if (worker == null) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downloadAll();
                    }
                });
                worker.start();
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Takes the oldest queued video until the queue is empty, then stops the service.
     */
    private void downloadAll() {
        while (true) {
            Map.Entry<String, VideoItem.Video> next;
            synchronized (downloadQueue) {
                if (downloadQueue.isEmpty()) {
                    worker = null;
                    // stopSelf(int) stops only if no later start id has arrived, so a request that
                    // came after this one keeps the service running.
                    stopSelf(lastStartId);
                    return;
                }
                // The entry is read, not removed. It stays queued while it downloads, so enqueue
                // refuses the URL already in progress; download removes it when done.
                next = downloadQueue.entrySet().iterator().next();
            }
            download(next.getKey(), next.getValue());
        }
    }

    private void download(String url, VideoItem.Video video) {
        String id = String.valueOf(video.getId());
        String application = applications.remove(url);
        canceled = false;
        activeDownloads.add(id);
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, video.getTitle() + "_" + video.getId() + ".mp4");
        String fileSize = "";
        boolean complete;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                int length = connection.getContentLength();
                fileSize = new DecimalFormat("0.0").format(length / (1024.0 * 1024.0)) + " MB";
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while (!canceled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done is a long so done * 100 cannot overflow past about 21 MB. E.g.
                    // 2,621,440 of 5,242,880 bytes gives 50. With no known length (-1) the percent
                    // stays 0.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        send(video, "Downloading", percent, fileSize, application);
                    }
                }
            }
            connection.disconnect();
            complete = !canceled;
        } catch (IOException e) {
            complete = false;
        }
        if (!complete) {
            file.delete();
        }
        // Cleared before the final broadcast, so a receiver that calls isDownloading already gets
        // false.
        activeDownloads.remove(id);
        downloadQueue.remove(url);
        send(video, complete ? "Complete" : "Canceled", complete ? 100 : 0, fileSize, application);
    }

    private void send(VideoItem.Video video, String status, int percent, String fileSize, String application) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("v_id", video.getId());
        intent.putExtra("v_title", video.getTitle());
        intent.putExtra("status", status);
        intent.putExtra("download", percent);
        intent.putExtra("filesize", fileSize);
        intent.putExtra("Application", application);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
