/*
 * Draws a single-line, centred white label on a rounded background. The radius comes from
 * widgets_tag_corner and the fill from widgets_brand_tag. setFamily supplies the text, and
 * setViewWhenLiveRoom later shrinks padding and text size to the tag dimensions.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.cia.lv.R;

/** A user's family medal: the family's brand on the family colour. */
public class FamilyMetal extends TextView {

    public FamilyMetal(Context context) {
        this(context, null);
    }

    public FamilyMetal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        GradientDrawable background = new GradientDrawable();
        // A new drawable is built for each instance, so every medal carries its own background
        // object.
        background.setCornerRadius(getResources().getDimension(R.dimen.widgets_tag_corner));
        background.setColor(getResources().getColor(R.color.widgets_brand_tag));
        setBackground(background);
    }

    public void setFamily(String brand) {
        setText(brand);
    }

    /** The live room's small form: tag-sized text and padding. */
    public void setViewWhenLiveRoom() {
        int padding = getResources().getDimensionPixelSize(R.dimen.widgets_tag_padding);
        setPadding(padding, 0, padding, 0);
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default sp
        // unit would scale the value a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widgets_tag_text));
    }
}
