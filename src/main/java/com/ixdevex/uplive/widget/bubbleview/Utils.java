package com.ixdevex.uplive.widget.bubbleview;

import android.content.res.Resources;

/** Sizes of the screen's density. */
public final class Utils {

    private Utils() {
    }

    /** Pixels of a size in dp, rounded to the nearest pixel. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
