/*
 * onMeasure and onLayout both use overlap(), so the width removed during measuring matches the
 * shift used when placing children. Gone children are skipped in both steps. Placement runs left
 * to right from the left padding, and each child is centred vertically.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of avatars laid over each other: each child after the first starts a third of the
 * previous child's width before that child ends, and draws above it.
 */
public class StackedLinearLayout extends LinearLayout {

    public StackedLinearLayout(Context context) {
        this(context, null);
    }

    public StackedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Integer division: a 100 px avatar overlaps by 33 px.
     */
    private static int overlap(View child) {
        return child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // LinearLayout measures every child first, since overlap() reads their measured widths.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                if (previous != null) {
                    // The overlap is subtracted only for a child that has a visible successor;
                    // three 90 px avatars measure 270, minus 30 and 30, giving 210.
                    width -= overlap(previous);
                }
                previous = getChildAt(i);
            }
        }
        // resolveSize keeps the result within what the width spec allows, and the suggested
        // minimum keeps it from dropping below the view's minimum width.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Centres the child in the height left between the top and bottom padding.
            int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // A 90 px child moves x on by 60, so the next child starts at 60 and covers this one's
            // last 30 px.
            x += child.getMeasuredWidth() - overlap(child);
        }
    }
}
