package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid inside a scrolling panel: it is as tall as all its rows, so the panel scrolls, not the grid. */
public class UpGridView extends GridView {

    public UpGridView(Context context) {
        super(context);
    }

    public UpGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
