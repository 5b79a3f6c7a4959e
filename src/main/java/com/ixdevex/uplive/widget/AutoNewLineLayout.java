/*
 * onMeasure walks the children left to right, starts a new row when the next child would pass the
 * content width, and records in maxShowIndex where the row limit stopped it. onLayout repeats the
 * same walk to place the children, giving zero bounds to every child from that index on. Both
 * passes must wrap at the same points, so a change to one wrap rule belongs in the other too.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a row and starts a new row when one doesn't fit. With maxLines set, the
 * children past the last row stay hidden and maxShowIndex is the index of the first one hidden
 * (-1 while all fit).
 */
public class AutoNewLineLayout extends ViewGroup {

    /**
     * Rows are counted from 1; a value below 1 is never reached by the row count, so it sets no
     * limit, and 1 keeps everything on one row.
     */
    private int maxLines = Integer.MAX_VALUE;
    private int maxShowIndex = -1;

    public AutoNewLineLayout(Context context) {
        super(context);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public int getMaxShowIndex() {
        return maxShowIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, since no row reaches Integer.MAX_VALUE.
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        // Reset on each measure, so a layout that now fits shows all its children again.
        maxShowIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test puts a child wider than the row on a row of its own instead of
            // wrapping before it, so the first child of every row is always placed.
            if (x > 0 && x + w > limit) {
                // With maxLines 2, children 60, 60 and 60 wide and a limit of 100: child 1 opens
                // row 2, child 2 would open row 3, so maxShowIndex becomes 2 and later children
                // are not measured.
                if (lines == maxLines) {
                    maxShowIndex = i;
                    break;
                }
                lines++;
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes; the measured width is the full available
        // width, not the widest row.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int limit = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children from the cut on get zero bounds, so they draw nothing but stay in the view
            // tree.
            if (maxShowIndex >= 0 && i >= maxShowIndex) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > limit) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
