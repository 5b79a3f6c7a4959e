/*
 * Grid cell for a group member that also renders placeholder cells. A UserInfo with uid 0 or a
 * negative uid shows a fixed image and no name, and tapping it posts a message to the presenter
 * instead of opening a profile.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.FragmentPresenter2;

public class GroupEditUserGridHolder extends GroupEditUserHolder {

    public GroupEditUserGridHolder(FragmentPresenter2 manager, View view) {
        super(manager, view);
    }

    @Override
    public void onAvatarClick() {

        // A uid of 0 posts message 113 and any negative uid posts 112; only positive uids reach
        // the profile navigation in the base class.
        if (userInfo.getUid() <= 0) {
            if (userInfo.getUid() == 0) {
                manager.sendEmptyMessage(113);

            } else {
                manager.sendEmptyMessage(112);
            }
        } else {
            super.onAvatarClick();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onItemClick() {
        // A tap anywhere on the cell behaves the same as a tap on the avatar.
        onAvatarClick();
    }

    @Override
    public void setDatas(@NonNull UserInfo bean, int type) {
        super.setDatas(bean, type);
        if (bean != null) {
            if (bean.getUid() <= 0) {
                // INVISIBLE rather than GONE keeps the name's space, so placeholder cells stay the
                // same size as real ones. The agent call reports the change for view tracking.
                nameView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(nameView, View.INVISIBLE);
                if (bean.getUid() == 0) {
                    avatarView.setImageURI(Uri.parse("res:///2131624349"));
                } else {
                    avatarView.setImageURI(Uri.parse("res:///2131624350"));
                }
            } else {
                nameView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(nameView, View.VISIBLE);
            }
        }

    }
}
