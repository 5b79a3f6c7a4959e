/*
 * Builds a row of dot views, one for each page the pager's adapter reports at construction time,
 * and keeps the selected dot in step with the pager through a page-change listener. All the work
 * happens in the constructor, so the helper holds no state of its own once it returns.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;

/** The dots under a paged gift grid: one per page, the current page's dot marked. */
public class PagePointHelper {

    public PagePointHelper(final ViewPager viewPager, final LinearLayout points, Activity activity) {
        // With no dot row or no adapter yet, nothing is built and no listener is added. The page
        // count is read only here, so pages added later get no dots.
        if (points == null || viewPager.getAdapter() == null) {
            return;
        }
        points.removeAllViews();
        int size = activity.getResources().getDimensionPixelSize(R.dimen.gift_page_point_size);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View point = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot's size on each side puts one full dot width between neighbours; for
            // example, size 8 px gives 4 + 4 = 8 px gaps.
            params.leftMargin = params.rightMargin = size / 2;
            point.setBackgroundResource(R.drawable.gift_page_point);
            point.setSelected(i == viewPager.getCurrentItem());
            points.addView(point, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A dot is matched to a page by its child index, so the row must hold only these
                // dots, in page order.
                for (int i = 0; i < points.getChildCount(); i++) {
                    points.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }
}
