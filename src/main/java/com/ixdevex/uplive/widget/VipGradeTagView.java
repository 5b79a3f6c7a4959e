package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * The tags after a user's name: the VIP grade ("VIP5"), the member tag and the family brand, each
 * on its own coloured badge. A VIP grade above 0 shows its tag, grade 0 shows "VIP0" only where
 * setShowVip0(true) asks for it, and a negative grade hides it. A label such as "VIP12" (the
 * uppercase "VIP" and digits) stands for grade 12.
 */
public class VipGradeTagView extends LinearLayout {

    private final TextView vipText;
    private final TextView memberText;
    private final TextView brandText;
    private boolean showVip0;

    public VipGradeTagView(Context context) {
        this(context, null);
    }

    public VipGradeTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipGradeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        vipText = addTag(R.color.widgets_vip_tag);
        memberText = addTag(R.color.widgets_member_tag);
        memberText.setText(R.string.widgets_member_tag);
        brandText = addTag(R.color.widgets_brand_tag);
    }

    private TextView addTag(int colorRes) {
        TextView tag = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.widgets_tag_padding);
        tag.setPadding(padding, 0, padding, 0);
        tag.setTextColor(Color.WHITE);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widgets_tag_text));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(R.dimen.widgets_tag_corner));
        background.setColor(getResources().getColor(colorRes));
        tag.setBackground(background);
        tag.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(padding);
        addView(tag, params);
        return tag;
    }

    public void setShowVip0(boolean showVip0) {
        this.showVip0 = showVip0;
    }

    public void setGrade(int grade) {
        if (grade > 0 || (grade == 0 && showVip0)) {
            vipText.setText(getContext().getString(R.string.widgets_vip_format, grade));
            vipText.setVisibility(VISIBLE);
        } else {
            vipText.setVisibility(GONE);
        }
    }

    /** Whether a label names a VIP grade. */
    public boolean isVip(String label) {
        return parseVipGrade(label) != 0;
    }

    /** Shows the VIP grade that a label names. */
    public void setData(String label) {
        setGrade(parseVipGrade(label));
    }

    public void setVipVisibility(int visibility) {
        vipText.setVisibility(visibility);
    }

    public void setShowMember(boolean member) {
        memberText.setVisibility(member ? VISIBLE : GONE);
    }

    /** A membership level above 0 shows the member tag. */
    public void setShowMember(int memberShip) {
        setShowMember(memberShip > 0);
    }

    /** Shows the family brand; an empty brand hides its tag. */
    public void setBrand(String brand) {
        brandText.setText(brand);
        brandText.setVisibility(TextUtils.isEmpty(brand) ? GONE : VISIBLE);
    }

    public void setBrandClickListener(View.OnClickListener listener) {
        brandText.setOnClickListener(listener);
    }

    private static int parseVipGrade(String label) {
        if (TextUtils.isEmpty(label)) {
            return 0;
        }
        String digits = label.replace("VIP", "");
        return !digits.isEmpty() && TextUtils.isDigitsOnly(digits) ? Integer.parseInt(digits) : 0;
    }
}
