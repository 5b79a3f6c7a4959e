package com.ixdevex.uplive.widget.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A hint bubble shown beside a view; a touch outside closes it. */
public class BubblePopupWindow extends PopupWindow {

    public BubblePopupWindow(View bubbleView) {
        super(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
