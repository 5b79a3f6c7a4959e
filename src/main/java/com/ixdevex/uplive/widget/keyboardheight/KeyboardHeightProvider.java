package com.ixdevex.uplive.widget.keyboardheight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard of an activity for its observer: the part of the window's height that
 * the visible frame leaves out. A height equal to the status bar's is the bar, not a keyboard.
 */
public final class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private KeyboardHeightObserver observer;
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    /** The observer is told each change of the keyboard's height from now on. */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
        View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (observer != null) {
            decor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
        if (height != lastHeight && observer != null) {
            lastHeight = height;
            observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
        }
    }

    /** The status bar's height in pixels, 0 on a device without one. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
