package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Another name of VipGradeTagView, which the gift panel shows its VIP grade with. */
public class VipGradeView extends VipGradeTagView {

    public VipGradeView(Context context) {
        super(context);
    }

    public VipGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
