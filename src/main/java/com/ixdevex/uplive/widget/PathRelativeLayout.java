/*
 * Bobs the whole layout with an endless translationY animator that rises by the tag padding and
 * returns. stop cancels it and resets the offset; detaching from the window also calls stop.
 */
package com.ixdevex.uplive.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cia.lv.R;

/** The check-in day that is due: it bobs up and down until it is stopped. */
public class PathRelativeLayout extends RelativeLayout {

    private static final long PERIOD_MS = 600;
    private ObjectAnimator animator;

    public PathRelativeLayout(Context context) {
        super(context);
    }

    public PathRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        // Stopping first keeps repeated starts from running two animators on the same property at
        // once.
        stop();
        // Negated, because a negative translationY moves the view upward.
        float lift = -getResources().getDimension(R.dimen.widgets_tag_padding);
        animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f, lift, 0f);
        animator.setDuration(PERIOD_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Runs even when no animator exists, so the view always ends at rest with no leftover
        // offset.
        setTranslationY(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the endless animator would keep running after the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
