package com.hi.videostatus.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-area loading indicator: a frame with a centred indeterminate progress bar. Screens show and
 * hide it with setVisibility.
 */
public class Loader extends FrameLayout {

    /**
     * Only the XML inflation constructor exists, so a Loader can come only from a layout file. The
     * progress bar is added here, not in the layout.
     */
    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
