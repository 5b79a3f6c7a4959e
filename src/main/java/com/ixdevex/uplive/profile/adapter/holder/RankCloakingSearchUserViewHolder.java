/*
 * Binds one user from a cloaking search result into a row: avatar, official badge, name, gender
 * icon, grade and code, plus a focus icon that shows whether the user is already cloaked. bind
 * keeps the model in userModel, and both click listeners read that field later, so bind must run
 * before any click. Tapping the row opens that user's profile. Tapping the focus icon of a user
 * who is not yet cloaked asks for confirmation; the dialog callback then marks the model cloaked,
 * swaps the icon and posts a RankCloakingEvent with the value 1. A tap on an already cloaked user
 * does nothing.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.content.DialogInterface;
import android.net.Uri;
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
import unnamed.UserPrefs;
import unnamed.ScreenUtils;
import unnamed.ImageUrlUtil;
import unnamed.RankCloakingEvent;
import unnamed.EventBus;
import unnamed.AlertDialogBuilder;
import unnamed.GradeView;
import unnamed.StringFormatter;
import unnamed.AuthBadgeHelper;

/**
 * 搜索用户
 */
@NBSInstrumented
public class RankCloakingSearchUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Model from the latest bind. The row and dialog listeners read it when clicked, so a recycled
     * holder acts on whichever user was bound last.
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
     * Looks up the child views once per holder, so bind only refreshes their contents each time
     * the holder is recycled.
     */
    public RankCloakingSearchUserViewHolder(View itemView) {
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
        // The tag holds the avatar URL last loaded, so the image is reloaded only when this
        // user's avatar URL differs from it.
        if (avatarView.getTag() == null || !userModel.getAvatar().equals(avatarView.getTag())) {
            avatarView.setImageURI(Uri.parse(ImageUrlUtil.withSize(userModel.getAvatar(), "_80_80")));
            avatarView.setTag(userModel.getAvatar());
        }
        //认证标签
        officialAuthBadge.showAuth(userModel.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        nameView.setText(userModel.getUsername());
        genderView.setImageResource(ScreenUtils.getGenderIcon(userModel.getGender()));
        gradeHelper.setGrade(userModel.getGrade());

        // A new listener is set on every bind. It reads userModel at click time rather than
        // capturing the model.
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
        descView.setText(model.getUpliveCode());

        focusView.setVisibility(View.VISIBLE);
        // The focus icon is hidden when the row's uid equals UserPrefs.getUserId(), so users
        // cannot act on themselves here. Every other user gets it shown.
        if (userModel.getUid() == UserPrefs.getUserId()) {
            focusView.setVisibility(View.GONE);
        } else {
            focusView.setVisibility(View.VISIBLE);
        }

        focusView.setOnClickListener(this);
        // The icon shows the state at bind time: the checked icon for cloaked users and the add
        // icon otherwise.
        focusView.setImageResource(userModel.isCloaked() ? R.mipmap.ic_checked_purple_24dp : R.mipmap.ic_cloakingset_add);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the focus view is handled. Any other id falls through to the closing
        // instrumentation call.
        switch (v.getId()) {
            case R.id.txtFocus: {
                if (userModel.isCloaked()) {
                    //已添加，不添加
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AlertDialogBuilder alertHelp = new AlertDialogBuilder(v.getContext());
                // The message fills the username into the add-hint template. The listener passed
                // after the null argument performs the add.
                alertHelp.showConfirmDialog(v.getContext().getString(R.string.hint),
                        StringFormatter.format(v.getContext().getString(R.string.rank_cloaking_add_hint), userModel.getUsername())
                        , v.getContext().getString(R.string.cancel), v.getContext().getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The model is changed in place, so the early return above and a
                                // later bind of the same object both see the user as cloaked. The
                                // event carries the uid and 1 for added.
                                userModel.setCloaked(true);
                                focusView.setImageResource(R.mipmap.ic_checked_purple_24dp);
                                EventBus.post(new RankCloakingEvent(userModel.getUid(), 1));
                            }
                        });
            }
            break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
