package com.ixdevex.uplive.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/** Builds the popups of the live room and profile: focusable, closed by a touch outside or back. */
public final class PopupWindowUtils {

    private PopupWindowUtils() {
    }

    public static PopupWindow buildPop(View contentView, int width, int height) {
        PopupWindow popup = new PopupWindow(contentView, width, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /** A popup that slides in from the bottom edge and out again. */
    public static PopupWindow buildPopWithAni(View contentView, int width, int height) {
        PopupWindow popup = buildPop(contentView, width, height);
        popup.setAnimationStyle(android.R.style.Animation_InputMethod);
        return popup;
    }
}
