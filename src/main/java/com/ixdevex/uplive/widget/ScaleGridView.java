package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** A grid of gifts whose chosen item shows a little larger than the rest. */
public class ScaleGridView extends GridView {

    private static final float CHOSEN_SCALE = 1.1f;
    private int position = INVALID_POSITION;

    public ScaleGridView(Context context) {
        super(context);
    }

    public ScaleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the item at an adapter position as the chosen one. */
    public void setPosition(int position) {
        this.position = position;
        applyScale();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        applyScale();
    }

    private void applyScale() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scale = first + i == position ? CHOSEN_SCALE : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
