/*
 * Draws a fan group badge as a horizontal row on the badge background, holding a single-line name
 * text in the badge text colour. Subclasses add more texts to the same row.
 */
package com.ixdevex.uplive.main.fansgroup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;

/** A fan group's badge: the group's name on the badge's colour. */
public class FansGroupMedal extends LinearLayout {

    private final TextView groupNameText;

    public FansGroupMedal(Context context) {
        this(context, null);
    }

    public FansGroupMedal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres every child vertically, so texts added later by subclasses line up with the
        // name.
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.fansgroup_medal_bg);
        groupNameText = new TextView(context);
        groupNameText.setTextColor(getResources().getColor(R.color.fansgroup_medal_text));
        groupNameText.setSingleLine();
        addView(groupNameText);
    }

    public TextView getGroupNameText() {
        return groupNameText;
    }

    /** An empty name shows the word "Fans group". */
    public void setGroupName(CharSequence name) {
        // Null counts as empty; any other text, even spaces, is shown as given.
        groupNameText.setText(name == null || name.length() == 0 ? getContext().getString(R.string.fansgroup) : name);
    }
}
