/*
 * A vertical row that pairs an icon with a label and draws it in one of two looks, requirement
 * reached or not. The constructor inflates the layout into itself, reads the label, both icon ids
 * and the starting state from XML attributes, then draws once. Both setters later change a field
 * and redraw through the same refreshAppearance path, so text colour and icon always follow the
 * current fields together.
 */
package com.ixdevex.uplive.guardian.open;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cia.lv.R;


public class GuardianPrivilegeView extends LinearLayout {

    private ImageView privilegeIcon;
    private TextView privilegeText;

    private int normalIconRes;      //未达到要求显示的icon
    private int selectedIconRes;    //达到要求显示的icon
    private boolean hadPrivilege;

    public GuardianPrivilegeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuardianPrivilegeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        View mView = inflate(context, R.layout.guardian_privilege, this);
        privilegeText = mView.findViewById(R.id.txtPrivilegeText);
        privilegeIcon = mView.findViewById(R.id.ivPrivilegeIcon);

        // attribute order: text, normal icon, selected icon, had privilege
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GuardianPrivilegeView);
        CharSequence titlePrivilegeText = ta.getText(0);
        normalIconRes = ta.getResourceId(1, 0);
        selectedIconRes = ta.getResourceId(2, 0);
        // A missing attribute counts as reached, so a view declared without it starts in the
        // selected look.
        hadPrivilege = ta.getBoolean(3, true);

        // Recycled once all four values are read; nothing below touches the array again.
        ta.recycle();
        // An empty or absent label leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(titlePrivilegeText)){
            privilegeText.setText(titlePrivilegeText);
        }
            
        refreshAppearance();
    }

    private void refreshAppearance() {
        if (privilegeIcon == null || privilegeText == null) return;
        if (!hadPrivilege) {
            privilegeText.setTextColor(getResources().getColor(R.color.txt_black_9_white));
            // An id of 0 means the attribute was not set, so the icon keeps its layout default;
            // for example, false state with no normal icon changes only the text colour.
            if (normalIconRes > 0) privilegeIcon.setImageResource(normalIconRes);
        } else {
            privilegeText.setTextColor(getResources().getColor(R.color.txt_black_3_white));
            if (selectedIconRes > 0) privilegeIcon.setImageResource(selectedIconRes);
        }
    }

    public void setHadPrivilege(boolean hadPrivilege) {
        this.hadPrivilege = hadPrivilege;
        refreshAppearance();
    }

    /**
     * Changes only the reached-state icon, so the new drawable shows at once only while
     * hadPrivilege is true; otherwise it waits for the next switch to true.
     */
    public void setImageSelect(int drawableId){
        this.selectedIconRes = drawableId;
        refreshAppearance();
    }
}
