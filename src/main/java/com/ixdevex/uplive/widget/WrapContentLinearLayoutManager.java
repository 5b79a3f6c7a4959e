package com.ixdevex.uplive.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The LinearLayoutManager of lists whose data is changed by the screen while a layout is pending
 * (lists nested in rows, lists refilled in place): RecyclerView then finds positions that are gone
 * and throws IndexOutOfBoundsException from its layout pass. This manager skips that pass; the
 * adapter's notification that follows lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            unnamed.Logger.logError(e);
        }
    }
}
