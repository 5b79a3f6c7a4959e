package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The small ring on a game's icon that fills as the game downloads (0 to 100). */
public class GameSmallProgressView extends CircleProgressView {

    public GameSmallProgressView(Context context) {
        super(context);
    }

    public GameSmallProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
