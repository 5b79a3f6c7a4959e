/*
 * A RecyclerView that acts as a vertical pager by reporting ViewPager-style page callbacks to one
 * listener. The scroll listener registered in init turns each scroll into onPageScrolled, using
 * the first visible page's share already scrolled past. It fires onPageSelected when the first
 * fully visible item differs from the tracked currentItem, and it forwards scroll state changes
 * unchanged. Page callbacks need a LinearLayoutManager, which the caller must set. Touch
 * interception is gated by a flag, a caller-supplied item count and an optional switcher.
 */
package com.ixdevex.uplive.widget.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import unnamed.Logger;

public class VerticalViewPager  extends RecyclerView {
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * When false, onInterceptTouchEvent returns false at once so children keep every touch;
     * onTouchEvent is not affected by this flag.
     */
    private boolean canInterceptOntouch = true;
    private onTouchSwitcher onTouchSwitcher;
    /**
     * Set only through setItemCount, never read from the adapter; the default 0 keeps interception
     * off until a count above 1 is set.
     */
    private int itemCount;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mOnPageChangeListener != null) {
                    if (getLayoutManager() instanceof LinearLayoutManager) {
                        // Returns -1 while no item is fully visible, e.g. midway between two
                        // pages, so the selection check below is skipped until a page settles.
                        int currentPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        // Deltas of 5 px or less are dropped. Position, offset and pixels are taken
                        // from the first page that is at least partly visible.
                        if (Math.abs(dy) > 5) {
                            int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                            View firstView = getLayoutManager().findViewByPosition(firstPosition);
                            // The height check keeps the offset fraction below from dividing by
                            // zero.
                            if (firstView != null && getLayoutManager().getDecoratedMeasuredHeight(firstView) > 0) {
                                // Example: padding 0, first view top at -300 and height 1200 give
                                // offsetPixels 300 and a fraction of 0.25.
                                int offsetPixels = getPaddingTop() - getLayoutManager().getDecoratedTop(firstView);
                                mOnPageChangeListener.onPageScrolled(firstPosition,
                                        offsetPixels / (float) getLayoutManager().getDecoratedMeasuredHeight(firstView), offsetPixels);
                            }
                        }
                        // Comparing with currentItem keeps the many onScrolled calls during one
                        // page change from reporting the same page more than once.
                        if (currentPosition > -1 && currentPosition != currentItem) {
                            currentItem = currentPosition;
                            mOnPageChangeListener.onPageSelected(currentItem);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // RecyclerView's idle, dragging and settling states are 0, 1 and 2, the same
                // values as ViewPager's, so they are passed on as they are.
                if (mOnPageChangeListener != null)
                    mOnPageChangeListener.onPageScrollStateChanged(newState);
            }
        });
    }

    /**
     * Sets the single page listener; onPageSelected is invoked when the page changes, for example from 0 to 1.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener){
        // Keeps one listener only, replacing any earlier one; passing null stops all page
        // callbacks.
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * @return 当前视图索引
     */
    public int getCurrentItem() {
        // Holds the page last set by setCurrentItem or detected by the scroll listener; direct
        // calls to scrollToPosition do not change it.
        return currentItem;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canInterceptOntouch)
            return false;
        // With fewer than two pages, vertical drags are left to the children.
        if(itemCount <= 1)
            return false;
        // The switcher is asked again on every event, so its answer can change mid-gesture.
        if(onTouchSwitcher !=null && !onTouchSwitcher.canInterceptTouchEvent())
            return false;
        boolean intercepted = false;
        // Any exception from the default interception is printed and the event is then not
        // intercepted.
        try {intercepted = super.onInterceptTouchEvent(ev);
            Logger.d("vviewpager", "intercepted "+intercepted);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A switcher veto also stops this view's own scrolling; returning false leaves the event
        // unconsumed.
        if(onTouchSwitcher !=null && !onTouchSwitcher.canInterceptTouchEvent())
            return false;
        return super.onTouchEvent(e);
    }

    private int currentItem;

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if(mOnPageChangeListener != null&&getLayoutManager() instanceof LinearLayoutManager){
            // onPageSelected fires right away with the target position, before the scroll is laid
            // out.
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    public void setCanInterceptOntouch(boolean canInterceptOntouch) {
        this.canInterceptOntouch = canInterceptOntouch;
    }

    public void setCurrentItem(int item) {
        // Jumps without animation.
        setCurrentItem(item, false);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setOnTouchSwitcher(VerticalViewPager.onTouchSwitcher onTouchSwitcher) {
        this.onTouchSwitcher = onTouchSwitcher;
    }


    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        if(mOnPageChangeListener != null&&getLayoutManager() instanceof LinearLayoutManager){
            // The page is reported selected when the animation starts, not when it ends.
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    public interface onTouchSwitcher{
        boolean canInterceptTouchEvent();
    }

    public void setCurrentItem(int currentItem, boolean smoothScroll) {
        // Storing the index before scrolling makes the scroll listener see it as unchanged, so
        // only the scroll override reports this page.
        this.currentItem = currentItem;
        if(smoothScroll){
            smoothScrollToPosition(currentItem);
        }else{
            scrollToPosition(currentItem);
        }
    }
}
