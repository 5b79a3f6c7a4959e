/*
 * Draws one dot per page of a RecyclerView grid. The page size is the GridLayoutManager's span
 * count times pageColumn, and the page count is the item count divided by that size, rounded up. A
 * scroll listener added by setRecyclerView updates currentPage when scrolling stops, and onDraw
 * colours that page's dot white. setRecyclerView must be called before any page is shown; without
 * a RecyclerView the count is 0 and nothing is drawn.
 */
package com.ixdevex.uplive.widget.gridpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One dot per page of a paged horizontal grid, the current page's dot filled. A page holds the
 * grid's rows (its span count) times the page's columns.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private int pageColumn = 1;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // A GridLayoutManager is also a LinearLayoutManager, so grids pass this check; the
                // page is read only once scrolling has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && view.getLayoutManager() instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION) {
                        // Example: with 8 cells per page, a first fully visible item of 8 is page
                        // 1; NO_POSITION leaves the page as it was.
                        currentPage = first / pageSize();
                        invalidate();
                    }
                }
            }
        });
    }

    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(1, pageColumn);
        invalidate();
    }

    private int pageSize() {
        int rows = 1;
        // Any other layout manager counts as one row.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            rows = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }
        return rows * pageColumn;
    }

    public int getPageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        return (recyclerView.getAdapter().getItemCount() + pageSize() - 1) / pageSize();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pages = getPageCount();
        // Nothing is drawn for zero or one page.
        if (pages <= 1) {
            return;
        }
        // Dot radius is a quarter of the height and centres are 3 radii apart; with height 8,
        // width 100 and 3 pages, the radius is 2, the gap 6, and the centres are 44, 50 and 56, so
        // the row sits centred.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float start = (getWidth() - (pages - 1) * gap) / 2f;
        for (int i = 0; i < pages; i++) {
            paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
