/*
 * Shows a dialog telling the user that a cloaking feature needs a higher VIP level. A type code
 * picks the message, and the user's stored VIP grade picks the action button and the screen it
 * opens. onInitView looks up the message view and wires the buttons. The constructor then fills in
 * the message, so messageText must already be set by onInitView when the constructor's switch
 * runs.
 */
package com.ixdevex.uplive.profile.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixdevex.uplive.widget.UpDialog;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.ActivityNavigator;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

/**
 * 神秘用户弹窗
 */

public class MysteryUserDialog extends UpDialog {

    /**
     * Type codes passed to the constructor. Each one picks which feature name goes into the shared
     * not-enough-level message.
     */
    public static final int TYPE_RANK = 1;//排行榜
    public static final int TYPE_FOLLOW = 2;//关注中

    private TextView messageText;

    public MysteryUserDialog(Context context, int type) {
        super(context);

        // Both cases format the same template with a different feature string. Any other type
        // matches no case and leaves the layout's own text unchanged.
        switch (type){
            case TYPE_RANK:
                messageText.setText(StringFormatter.format(getContext().getString(R.string.vip_feature_level_not_enough), getContext().getString(R.string.rank_cloaking)));
                break;
            case TYPE_FOLLOW:
                messageText.setText(StringFormatter.format(getContext().getString(R.string.vip_feature_level_not_enough), getContext().getString(R.string.follow_cloaking)));
                break;
        }
    }


    @Override
    public void onInitView(View view) {
        // The layout from getContentLayout must hold a view with id content, because it is cast to
        // TextView here.
        messageText = (TextView) contentView.findViewById(R.id.content);
        // A grade of 0 counts as no VIP level, so the button leads to the VIP feature page; any
        // other grade leads to VIP settings.
        if (UserPrefs.getUserVipGrade() == 0) {
            setSendText(R.string.view_vip_feature);
            setOnActionClickListener(new UpDialog.OnActionClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog1, int which) {
                    VdsAgent.onClick(this, dialog1, which);
                    // Button 0 dismisses the dialog. Button 1 starts the grade screen without
                    // dismissing it here. Any other value does nothing.
                    switch (which) {
                        case 0:
                            MysteryUserDialog.this.dismiss();
                            break;
                        case 1:
                            ActivityNavigator.start(MysteryUserDialog.this.getContext(), VipGradeActivity.class);
                            break;
                    }
                }
            });

        } else {
            setSendText(R.string.vip_settings);
            setOnActionClickListener(new UpDialog.OnActionClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog12, int which) {
                    VdsAgent.onClick(this, dialog12, which);
                    switch (which) {
                        case 0:
                            MysteryUserDialog.this.dismiss();
                            break;
                        case 1:
                            ActivityNavigator.start(MysteryUserDialog.this.getContext(), VipSettingsActivity.class);
                            break;
                    }
                }
            });
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.dialog_mystery_user;
    }
}
