package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The app's RecyclerView for lists inside rows: it takes the layout manager and decorations the row gives it. */
public class UpRecyclerView extends RecyclerView {

    public UpRecyclerView(Context context) {
        super(context);
    }

    public UpRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
