package com.ixdevex.uplive.widget;

import androidx.recyclerview.widget.RecyclerView;

/** Tells a list's screen when the user has scrolled down to the list's end, so it loads the next page. */
public class ScrollLoadMoreListener extends RecyclerView.OnScrollListener {

    public interface OnScrollEndListener {
        void onScrollToEnd(RecyclerView recyclerView);
    }

    private final OnScrollEndListener listener;

    public ScrollLoadMoreListener(OnScrollEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            listener.onScrollToEnd(recyclerView);
        }
    }
}
