/*
 * A GridLayoutManager whose layout pass is wrapped in a catch for IndexOutOfBoundsException.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The grid form of {@link WrapContentLinearLayoutManager}: it skips a layout pass over positions that are gone. */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception goes to logError and this layout pass is dropped, leaving the children
            // as the last successful pass placed them.
            unnamed.Logger.logError(e);
        }
    }
}
