/*
 * Lays out child views in a three-column grid, with each cell the size of that child's own
 * measured width and height. A child tagged with a position object under the multi_item_position
 * key is placed at that object's x and y instead. The group always takes the full size in the
 * parent's measure specs, and every child is measured against those same specs.
 */
package com.ixdevex.uplive.live.conference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;

import unnamed.ConferenceMemberHolder;

public class MultiConferenceViewGroup extends ViewGroup{

    public MultiConferenceViewGroup(Context context) {
        super(context);
    }

    public MultiConferenceViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiConferenceViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            // Grid position comes from the child index and the child's own size. For example,
            // index 4 with a 100x80 child gives column 4 % 3 = 1 and row 4 / 3 = 1, so left = 100
            // and top = 80.
            int left = (i % 3) * width;
            int top = i / 3 * height;
            // A tagged position overrides only the origin; width and height still come from
            // measurement.
            if (childView.getTag(R.id.multi_item_position) != null
                    && childView.getTag(R.id.multi_item_position) instanceof ConferenceMemberHolder.ItemPosition)
            {
                ConferenceMemberHolder.ItemPosition pos = (ConferenceMemberHolder.ItemPosition)childView.getTag(R.id.multi_item_position);
                left = pos.x;
                top = pos.y;
            }
            childView.layout(left, top, left + width, top + height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children get the parent's whole spec, not a per-cell share. The group's own size is read
        // straight from the specs, whatever their mode.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }
}
