package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tab of a panel that is either normal or selected (shown through the selected state of its
 * drawables and colours). With click switching on, a click flips it by itself; a panel that
 * selects its tabs itself turns that off.
 */
public class ImageSwitch extends TextView {

    private boolean clickSwitch = true;

    public ImageSwitch(Context context) {
        super(context);
    }

    public ImageSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormal(boolean normal) {
        setSelected(!normal);
    }

    public void setClickSwitch(boolean clickSwitch) {
        this.clickSwitch = clickSwitch;
    }

    @Override
    public boolean performClick() {
        if (clickSwitch) {
            setSelected(!isSelected());
        }
        return super.performClick();
    }
}
