/*
 * List row for a group member that adds a follow mark, an official badge, a grade and a gender
 * icon to the base row. In manage mode, tapping the row opens the profile. In any other mode it
 * flips the user's follow type between 0 and 1, posts message 117 carrying the UserInfo to the
 * presenter, and redraws the mark.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.cia.lv.R;

import unnamed.AuthBadgeHelper;
import unnamed.FragmentPresenter2;
import unnamed.GradeView;
import unnamed.ScreenUtils;

public class GroupEditUserListHolder extends GroupEditUserHolder {


    public ImageView followView;
    private AuthBadgeHelper authView;
    private GradeView gradeView;
    private ImageView genderView;


    public GroupEditUserListHolder(FragmentPresenter2 manager, View view) {
        super(manager, view);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        followView = view.findViewById(R.id.txtFocus);
        genderView = view.findViewById(R.id.ivGender);
        // The badge and grade helpers wrap the row view; each is created once per holder and
        // reused on every bind.
        authView = new AuthBadgeHelper(view);
        gradeView = new GradeView(view);
    }

    @Override
    public void onItemClick() {
        if (mode == GroupEditUserAdapter.MODE_MANAGE) {
            onAvatarClick();
            return;
        }
        // Toggles the bound UserInfo in place: 0 becomes 1, and any other value becomes 0.
        userInfo.setFollowType(userInfo.getFollowType() == 0 ? 1 : 0);
        manager.sendMessage(manager.obtainMessage(117, userInfo));
        updateFollowState();
    }

    @Override
    public void setDatas(@NonNull UserInfo bean, int type) {
        super.setDatas(bean, type);
        authView.showOfficialAuth(bean.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
        gradeView.setGrade(bean.getGrade());
        // Reads userInfo, which the base setDatas has just set to bean.
        genderView.setImageResource(ScreenUtils.getGenderIcon(userInfo.getGender()));
        this.updateFollowState();

    }

    public void updateFollowState() {
        // With follow type 0, the empty purple circle shows only in focus mode and the mark is
        // hidden in every other mode. Type 1 shows the checked mark in every mode. Any other value
        // leaves the view unchanged.
        if (userInfo.getFollowType() == 0) {
            if (mode == GroupEditUserAdapter.MODE_SELECTABLE) {
                followView.setVisibility(View.GONE);
            } else if (mode == GroupEditUserAdapter.MODE_FOCUS) {
                followView.setBackgroundResource(R.mipmap.ic_circle_purple_24dp);
                followView.setVisibility(View.VISIBLE);

            } else {
                followView.setVisibility(View.GONE);
            }
        } else if (userInfo.getFollowType() == 1) {
            followView.setVisibility(View.VISIBLE);
            followView.setBackgroundResource(R.mipmap.ic_checked_purple_24dp);
        }
    }
}
