// Stand-in for the FancyShowCaseView library: a tap-to-dismiss overlay with a title that leaves a
// hole around the view it points at.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ShowCaseShape;

/**
 * An overlay on the activity's decor view: the background colour, dimmed to let the screen show
 * through, with the title in the middle and a hole around the focus view. A tap dismisses it and
 * runs the dismiss callback.
 */
public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final float radius;
    private final View focusView;
    private final ShowCaseShape shape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Runnable onDismissed;

    FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        radius = builder.radius * getResources().getDisplayMetrics().density;
        focusView = builder.focusView;
        shape = builder.shape;
        setWillNotDraw(false);
        paint.setColor(builder.backgroundColor & 0x00FFFFFF | 0xDD000000);
        path.setFillType(Path.FillType.EVEN_ODD);

        TextView title = new TextView(builder.activity);
        title.setText(builder.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /** Sets what runs after this overlay is dismissed. */
    public void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /** Adds the overlay on top of the activity's decor view. */
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the overlay and runs the dismiss callback. */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null) {
            int[] focus = new int[2];
            int[] self = new int[2];
            focusView.getLocationInWindow(focus);
            getLocationInWindow(self);
            RectF hole = new RectF(focus[0] - self[0], focus[1] - self[1],
                    focus[0] - self[0] + focusView.getWidth(), focus[1] - self[1] + focusView.getHeight());
            if (shape == ShowCaseShape.ROUNDED_RECTANGLE) {
                path.addRoundRect(hole, radius, radius, Path.Direction.CW);
            } else {
                path.addCircle(hole.centerX(), hole.centerY(),
                        Math.max(hole.width(), hole.height()) / 2, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Builds an overlay; the single letters are the names the app calls.
     */
    public static class Builder {
        private final Activity activity;
        private String title;
        private int backgroundColor = Color.BLACK;
        private int radius;
        private View focusView;
        private ShowCaseShape shape = ShowCaseShape.CIRCLE;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The title text. */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        /** The background colour. */
        public Builder a(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /** The corner radius of a rounded-rectangle hole, in dp. */
        public Builder b(int radius) {
            this.radius = radius;
            return this;
        }

        /** The view the hole goes around. */
        public Builder a(View focusView) {
            this.focusView = focusView;
            return this;
        }

        /** The shape of the hole; a circle unless set. */
        public Builder a(ShowCaseShape shape) {
            this.shape = shape;
            return this;
        }

        /** Builds the overlay. */
        public FancyShowCaseView a() {
            return new FancyShowCaseView(this);
        }
    }
}
