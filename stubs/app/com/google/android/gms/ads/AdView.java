// Stand-in for the Google Mobile Ads banner view: an empty frame in which no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import unnamed.AdRequest;
import unnamed.AdSizes;
import unnamed.BannerAdListener;

/**
 * A banner slot. {@link #loadAd} reports {@link AdRequest#ERROR_CODE_NO_FILL} on the main looper to
 * the listener set at that time, and the slot stays empty.
 */
public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private BannerAdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Every slot is a banner, and none is ever filled, so the size changes nothing. */
    public void setAdSize(AdSizes adSize) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing requires a size or unit id here. Google's AdView throws IllegalStateException when
     * loadAd runs without them.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Nothing is shown, so there is nothing to resume. */
    public void resume() {
    }

    /** Nothing is shown, so there is nothing to pause. */
    public void pause() {
    }

    /** Drops a load result that has not been delivered yet. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
