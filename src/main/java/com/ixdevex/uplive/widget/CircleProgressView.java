/*
 * setProgress and setProgressNoAni clamp the target to 0..100 and store it in progress, the first
 * through a ValueAnimator that updates it each frame and invalidates. onDraw turns progress into a
 * sweep angle starting at -90 degrees. A running animation is cancelled before any new value and
 * on detach, so only one animator writes progress at a time.
 */
package com.ixdevex.uplive.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cia.lv.R;

/**
 * A ring that fills clockwise from the top with a progress of 0 to 100: the ring in the
 * background colour, the filled arc in the progress colour. setProgress moves to the new value
 * over a short animation, setProgressNoAni at once.
 */
public class CircleProgressView extends View {

    private static final long ANIMATION_MS = 300;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Kept in 0..100; the drawn sweep is 360 * progress / 100, so 25 draws a 90 degree arc.
     */
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Only the progress arc gets round ends; the background is a closed ring.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(getResources().getColor(R.color.widgets_progress_bg));
        progressPaint.setColor(getResources().getColor(R.color.widgets_progress));
        // Both paints get the same width, so the arc lies exactly over the ring.
        setStroke(getResources().getDimension(R.dimen.widgets_progress_stroke));
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setCircleBgColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setStroke(float width) {
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current value, even in mid-animation, so a new target carries on from
        // where the ring is instead of jumping.
        animator = ValueAnimator.ofFloat(progress, clamp(target));
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setProgressNoAni(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling first stops a running animation from overwriting this value on its next
        // frame.
        progress = clamp(target);
        invalidate();
    }

    private static float clamp(float value) {
        // Example: -5 becomes 0, 130 becomes 100, and 42.5 stays 42.5.
        return Math.max(0f, Math.min(100f, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke, because the stroke is drawn centred on the oval's edge; this
        // keeps it inside the padded bounds.
        float inset = backgroundPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Angles are in degrees, clockwise from the 3 o'clock position, so the -90 in the next
        // call starts the arc at the top.
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        canvas.drawArc(bounds, -90, 360 * progress / 100, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running animation so its update listener no longer invalidates a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
