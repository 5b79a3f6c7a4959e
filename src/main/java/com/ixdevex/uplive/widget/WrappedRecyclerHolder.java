package com.ixdevex.uplive.widget;

import android.view.View;

/** A row that only shows a fixed view (a title, a footer, an empty state) and binds no item. */
public class WrappedRecyclerHolder extends RecyclerHolder<Object> {

    public WrappedRecyclerHolder(View itemView) {
        super(itemView);
    }
}
