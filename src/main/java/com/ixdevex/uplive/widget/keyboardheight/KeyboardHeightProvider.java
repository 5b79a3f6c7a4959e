package com.ixdevex.uplive.widget.keyboardheight;

import android.content.Context;

/** Measures for keyboard height observers; a height equal to the status bar's is the bar, not a keyboard. */
public final class KeyboardHeightProvider {

    private KeyboardHeightProvider() {
    }

    /** The status bar's height in pixels, 0 on a device without one. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
