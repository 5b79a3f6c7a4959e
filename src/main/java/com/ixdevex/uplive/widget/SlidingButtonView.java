package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row with a delete action: the left view (a flag) opens the menu, which shows the right view
 * (delete); tapping delete reports to the delete listener. One open menu at a time is the slide
 * listener's to track.
 */
public class SlidingButtonView extends LinearLayout {

    public interface SlideListener {
        boolean isOpenMenu();

        void onMenuOpened(SlidingButtonView view);
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }

    private View left;
    private View right;
    private SlideListener slideListener;
    private OnDeleteListener deleteListener;

    public SlidingButtonView(Context context) {
        super(context);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeft(View left) {
        this.left = left;
    }

    public void setRight(View right) {
        this.right = right;
        right.setOnClickListener(v -> {
            closeMenu();
            if (deleteListener != null) {
                deleteListener.onDelete(v);
            }
        });
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void isRTL(boolean rtl) {
        setLayoutDirection(rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
    }

    /** Shows the flag that opens the menu (or hides it). */
    public void openFlag(boolean show) {
        if (left != null) {
            left.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void openMenu() {
        if (right != null) {
            right.setVisibility(VISIBLE);
        }
        if (slideListener != null) {
            slideListener.onMenuOpened(this);
        }
    }

    public void closeMenu() {
        if (right != null) {
            right.setVisibility(GONE);
        }
    }

    public boolean isMenuOpen() {
        return right != null && right.getVisibility() == VISIBLE;
    }
}
