/*
 * Extends the fan group badge with a level text placed before the group name, both in the badge
 * text colour, and fills it from a number through a format string.
 */
package com.ixdevex.uplive.main.fansgroup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cia.lv.R;

/** A member's fan group badge: the member's level before the group's name. */
public class FansGroupMemberMetal extends FansGroupMedal {

    private final TextView levelText;

    public FansGroupMemberMetal(Context context) {
        this(context, null);
    }

    public FansGroupMemberMetal(Context context, AttributeSet attrs) {
        super(context, attrs);
        levelText = new TextView(context);
        levelText.setTextColor(getResources().getColor(R.color.fansgroup_medal_text));
        // Index 0 puts the level ahead of the name text the parent constructor already added.
        addView(levelText, 0);
    }

    public TextView getLevelText() {
        return levelText;
    }

    public void setLevel(int level) {
        // Only the number changes; the surrounding wording comes from the format string.
        levelText.setText(getContext().getString(R.string.family_level_format, level));
    }
}
