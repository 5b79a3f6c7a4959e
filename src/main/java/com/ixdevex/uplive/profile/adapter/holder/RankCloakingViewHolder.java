/*
 * Binds one entry of the cloaking list into a row: avatar, official badge, name, gender, grade and
 * signature, plus a focus icon that toggles cloaking. bind stores the model in userModel, which
 * both listeners read when clicked. Tapping the row opens the profile. Tapping the icon opens a
 * confirm dialog whose text depends on the current state. Its callback flips the cloaked flag,
 * updates the icon and posts a RankCloakingEvent carrying 1 when the user is now cloaked and 0
 * when not.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.model.RankCloakingUserModel;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppNavigator;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.RankCloakingEvent;
import unnamed.EventBus;
import unnamed.AlertDialogBuilder;
import unnamed.GradeView;
import unnamed.StringFormatter;
import unnamed.AuthBadgeHelper;

@NBSInstrumented
public class RankCloakingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Model from the latest bind. The listeners read this field at click time, so they always act
     * on the user currently shown in the row.
     */
    private RankCloakingUserModel userModel;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView descView;
    private ImageView focusView;
    private ImageView genderView;
    private GradeView gradeHelper;
    //认证标签帮助类
    private AuthBadgeHelper officialAuthBadge;

    /**
     * Looks up the child views once per holder, so bind only updates their contents each time the
     * holder is recycled.
     */
    public RankCloakingViewHolder(View itemView) {
        super(itemView);

        avatarView = itemView.findViewById(R.id.ivPhoto);
        nameView = itemView.findViewById(R.id.txtName);
        descView = itemView.findViewById(R.id.txtDes);
        focusView = itemView.findViewById(R.id.txtFocus);
        genderView = itemView.findViewById(R.id.ivGender);
        gradeHelper = new GradeView(itemView);
        officialAuthBadge = new AuthBadgeHelper(itemView);
    }

    public void bind(RankCloakingUserModel model) {
        userModel = model;
        // The tag holds the avatar URL last loaded. The image is refreshed only when the URL
        // changes.
        if (avatarView.getTag() == null || !userModel.getAvatar().equals(avatarView.getTag())) {
            avatarView.setImageURI(Uri.parse(ImageUrlUtil.withSize(userModel.getAvatar(), "_80_80")));
            avatarView.setTag(userModel.getAvatar());
        }
        //认证标签
        officialAuthBadge.showAuth(userModel.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        nameView.setText(userModel.getUsername());
        genderView.setImageResource(ScreenUtils.getGenderIcon(userModel.getGender()));

        gradeHelper.setGrade(userModel.getGrade());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppNavigator.openProfileByUid(itemView.getContext(), userModel.getUid());//user visit person space
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A null or empty signature is caught by TextUtils.isEmpty, and the row then shows the
        // sign_default_other text instead.
        descView.setText(TextUtils.isEmpty(userModel.getSignature()) ? itemView.getContext().getString(R.string.sign_default_other) : userModel.getSignature());
        // At bind time an uncloaked user shows the add icon. After a confirmed removal, the dialog
        // callback below sets the circle icon instead, until the row is bound again.
        focusView.setImageResource(userModel.isCloaked() ? R.mipmap.ic_checked_purple_24dp : R.mipmap.ic_cloakingset_add);
        focusView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the focus view is handled here. Other ids go straight to the exit call.
        switch (v.getId()) {
            case R.id.txtFocus: {
                String title = v.getContext().getString(R.string.hint);
                // The message is chosen from the state before the change: the cancel hint when
                // cloaked and the add hint when not, each with the username filled in.
                String msg = userModel.isCloaked() ?
                        StringFormatter.format(v.getContext().getString(R.string.rank_cloaking_cancel_hint), userModel.getUsername())
                        : StringFormatter.format(v.getContext().getString(R.string.rank_cloaking_add_hint), userModel.getUsername());

                String ok = v.getContext().getString(R.string.ok);
                String cancel = v.getContext().getString(R.string.cancel);

                AlertDialogBuilder alertHelp = new AlertDialogBuilder(v.getContext());
                alertHelp.showConfirmDialog(title, msg, cancel, ok, null, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The flag is flipped first so the icon and the event value both follow
                        // the new state. For example, a cloaked user becomes uncloaked, gets the
                        // circle icon, and the event carries 0.
                        userModel.setCloaked(!userModel.isCloaked());
                        focusView.setImageResource(userModel.isCloaked() ? R.mipmap.ic_checked_purple_24dp : R.mipmap.ic_circle_purple_24dp);
                        EventBus.post(new RankCloakingEvent(userModel.getUid(), userModel.isCloaked() ? 1 : 0));
                    }
                });
            }
            break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
