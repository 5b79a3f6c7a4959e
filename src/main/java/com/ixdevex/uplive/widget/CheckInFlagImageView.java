package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The flag of a check-in day: it pops (grows and settles back) when the day is checked in. */
public class CheckInFlagImageView extends ImageView {

    private static final long POP_MS = 200;

    public CheckInFlagImageView(Context context) {
        super(context);
    }

    public CheckInFlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        animate().cancel();
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(POP_MS)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(POP_MS).start())
                .start();
    }
}
