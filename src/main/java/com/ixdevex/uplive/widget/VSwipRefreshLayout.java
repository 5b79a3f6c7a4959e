/*
 * Lets the refresh layout take only gestures that run downward. A down records the start point,
 * and each move measures how far it has gone across and down. Once a move goes more across than
 * down and past the touch slop, the layout stops intercepting until the next down. Other moves go
 * on to SwipeRefreshLayout's own check.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that takes only vertical drags: a drag that goes more sideways than
 * down is left to the views inside (horizontal lists, pagers).
 */
public class VSwipRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public VSwipRefreshLayout(Context context) {
        this(context, null);
    }

    public VSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each gesture starts undecided; without this reset, one sideways drag would keep
                // blocking refresh on every later gesture.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture judged horizontal stays horizontal, even if it later turns downward.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a slop of 16: a move of 30 across and 10 down is horizontal, while
                // 10 across and 30 down goes on to the refresh check.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
