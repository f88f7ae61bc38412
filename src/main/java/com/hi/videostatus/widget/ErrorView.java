/*
 * Shows an empty or error state as a vertical, centred stack of image, title, subtitle and retry
 * button. All four children are created in the constructor, in that order, so even a view inflated
 * from XML needs no child layout. The screen then fills it through the setters and registers a
 * RetryListener. A tap on the button reaches that listener only if one has been set.
 */
package com.hi.videostatus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

/**
 * Empty or error state shown in place of a list: an image, a title, a subtitle and a retry button
 * that calls the {@link RetryListener}. The children are built in code.
 */
public class ErrorView extends LinearLayout {

    /**
     * Called when the retry button is tapped.
     */
    public interface RetryListener {
        void onRetry();
    }

    private ImageView mImage;
    private TextView mTitle;
    private TextView mSubtitle;
    private Button mRetryButton;
    /**
     * Stays null until setOnRetryListener is called, and while it is null a tap on the button does
     * nothing.
     */
    private RetryListener mRetryListener;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels for this screen, for example 32 px at density 2.0. The same
        // value is used for the outer padding and for the gap above the title.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mImage = new ImageView(context);
        // The order of the addView calls fixes the top-to-bottom order in the vertical layout.
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setPadding(0, padding, 0, 0);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSubtitle = new TextView(context);
        mSubtitle.setGravity(Gravity.CENTER);
        mSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mSubtitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRetryButton = new Button(context);
        mRetryButton.setText(R.string.error_view_retry);
        mRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });
        addView(mRetryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the given drawable, making the image visible again if it was hidden.
     */
    public void setImage(int drawableRes) {
        mImage.setImageResource(drawableRes);
        mImage.setVisibility(VISIBLE);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. A later setImage call makes the image visible again.
     */
    public void setImageVisibility(int visibility) {
        mImage.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int stringRes) {
        mTitle.setText(stringRes);
    }

    public void setSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
    }

    public void setRetryButtonText(int stringRes) {
        mRetryButton.setText(stringRes);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space and the texts stay centred.
     */
    public void setRetryVisible(boolean visible) {
        mRetryButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRetryListener(RetryListener listener) {
        mRetryListener = listener;
    }
}
