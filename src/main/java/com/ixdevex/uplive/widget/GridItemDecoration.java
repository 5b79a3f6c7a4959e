package com.ixdevex.uplive.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid or list: space pixels on each side of every item, and the padding of
 * setPadding on the outer side of the items along the list's edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public GridItemDecoration(int space) {
        this.space = space;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spans;
        int rows = (count + spans - 1) / spans;
        int row = position / spans;
        outRect.set(space, space, space, space);
        if (column == 0) {
            outRect.left += paddingLeft;
        }
        if (column == spans - 1) {
            outRect.right += paddingRight;
        }
        if (row == 0) {
            outRect.top += paddingTop;
        }
        if (row == rows - 1) {
            outRect.bottom += paddingBottom;
        }
    }
}
