/*
 * Wraps a horizontally scrolling child together with a trailing label and turns a drag past the
 * child's end into a load request. onInterceptTouchEvent records where each gesture starts. On a
 * move, it takes the gesture over once the child can scroll no further toward its end and the
 * finger moves that way. onTouchEvent then calls the listener on release if the drag exceeded half
 * the label's width.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * Wraps a horizontal list: a "more" view waits past the list's end, and dragging on once the list
 * can scroll no further (by more than half that view) asks the listener for more.
 */
public class ScrollRightLoadMoreView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView moreView;
    private OnRefreshListener listener;
    private float downX;
    private boolean pulling;

    public ScrollRightLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreView = new TextView(context);
        moreView.setText(R.string.feed_topic_more);
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setMoreViewLayoutParams(LayoutParams params) {
        params.gravity = android.view.Gravity.END;
        moreView.setLayoutParams(params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first child that is not the label, or null when the label is the only child.
     */
    private View list() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != moreView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View list = list();
            // direction is +1 for LTR and -1 for RTL, so one test serves both layouts; for
            // example, in LTR with downX 300 and x 250, (300 - 250) * 1 = 50 > 0 counts as
            // pulling.
            int direction = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -1 : 1;
            pulling = list != null && !list.canScrollHorizontally(direction) && (downX - event.getX()) * direction > 0;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            // The drag must be longer than half the label's width; a 120 px label needs more than
            // 60 px.
            if (listener != null && Math.abs(downX - event.getX()) > moreView.getWidth() / 2f) {
                listener.onRefresh();
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
