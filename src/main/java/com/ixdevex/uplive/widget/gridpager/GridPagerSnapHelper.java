/*
 * Pages a horizontal RecyclerView grid by row times column cells. findSnapView picks the attached
 * page-start cell nearest the start padding, findTargetSnapPosition turns a fling into the first
 * position of the next, previous or same page, and calculateDistanceToFinalSnap gives the
 * horizontal scroll needed to bring that cell to the start. row and column must match the grid's
 * layout for pages to line up.
 */
package com.ixdevex.uplive.widget.gridpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal grid of row x column cells page by page: the first cell of a page comes to
 * the grid's start, and a fling moves one page on or back.
 */
public class GridPagerSnapHelper extends SnapHelper {

    private int row = 1;
    private int column = 1;

    public GridPagerSnapHelper setRow(int row) {
        // Values below 1 become 1, so pageSize is never 0 and the divisions below are always
        // defined.
        this.row = Math.max(1, row);
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    private int pageSize() {
        return row * column;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Only the horizontal distance is filled in; the vertical part stays 0.
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Only cells whose position is a multiple of the page size start a page; with 2 rows
            // and 4 columns those are 0, 8, 16.
            if (child == null || layoutManager.getPosition(child) % pageSize() != 0) {
                continue;
            }
            int distance = Math.abs(layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snap = findSnapView(layoutManager);
        if (snap == null) {
            return RecyclerView.NO_POSITION;
        }
        int page = layoutManager.getPosition(snap) / pageSize();
        // A forward fling moves on a page only if the page start is already at or past the start
        // padding; otherwise snapping to that start is already the forward move.
        if (velocityX > 0 && layoutManager.getDecoratedLeft(snap) <= layoutManager.getPaddingLeft()) {
            page++;
        } else if (velocityX < 0 && layoutManager.getDecoratedLeft(snap) >= layoutManager.getPaddingLeft()) {
            page--;
        }
        // Rounds up: 20 items at 8 per page make 3 pages, so the page is clamped to 0 through 2
        // and the target is 0, 8 or 16.
        int pages = (layoutManager.getItemCount() + pageSize() - 1) / pageSize();
        page = Math.max(0, Math.min(page, pages - 1));
        return page * pageSize();
    }
}
