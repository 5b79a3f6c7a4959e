package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;

import unnamed.AuthBadgeHelper;

/**
 * One line of a user's official verification: the auth badge and what the verification says. An
 * auth level below 1 means no verification: the line hides and the setters answer false, so a
 * screen adds only lines that show.
 */
public class OfficialAuthNewView extends LinearLayout {

    private final ImageView iconView;
    private final AuthBadgeHelper badge;
    private final TextView contentText;

    public OfficialAuthNewView(Context context) {
        this(context, null);
    }

    public OfficialAuthNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        addView(iconView);
        badge = new AuthBadgeHelper(iconView);
        contentText = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.widgets_tag_padding));
        addView(contentText, params);
    }

    /** Shows the badge at the size of two dimension resources beside the content. */
    public boolean setOfficialAuthContent(String content, int officialAuth, int iconWidthRes, int iconHeightRes) {
        if (!setOfficialAuthContentOnly(content, officialAuth)) {
            return false;
        }
        return badge.showAuth(officialAuth, iconWidthRes, iconHeightRes);
    }

    /** Shows the content without the badge. */
    public boolean setOfficialAuthContentOnly(String content, int officialAuth) {
        if (officialAuth < 1) {
            setVisibility(GONE);
            return false;
        }
        badge.setVisibility(GONE);
        contentText.setText(content);
        setVisibility(VISIBLE);
        return true;
    }
}
