/*
 * Base holder for a group member row or cell. It finds the avatar and name views, wires separate
 * click listeners on the avatar and on the whole item, and fills the views from a UserInfo.
 * Subclasses decide what an item click does and may extend initView, onAvatarClick and setDatas.
 * The bound UserInfo and the mode set by the adapter are kept in fields for subclasses to read.
 */
package com.ixdevex.uplive.chat.group.edit;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;
import unnamed.OnClickCallback;

public abstract class GroupEditUserHolder extends RecyclerHolder<UserInfo> {
    public SimpleDraweeView avatarView;
    public TextView nameView;
    /**
     * The bound user, saved in setDatas and read by the click handlers and by subclasses.
     */
    public UserInfo userInfo;
    /**
     * Selection mode pushed by the adapter before each bind.
     */
    public int mode;

    public GroupEditUserHolder(FragmentPresenter2 manager, View view) {
        super(manager, view);
        // initView runs from this constructor, so a subclass override runs before the subclass
        // constructor body. The list holder's fields have no initializers, so they keep the values
        // assigned in that override.
        initView(view);
    }

    public void onAvatarClick() {
        // Opens the profile for the bound uid, so setDatas must have stored userInfo before any
        // tap.
        AppNavigator.openProfileByUid(manager.getContext(), userInfo.getUid());

    }

    public abstract void onItemClick();

    @Override
    public void initView(View view) {
        super.initView(view);
        avatarView = view.findViewById(R.id.ivPhoto);
        nameView = view.findViewById(R.id.txtName);

        // Avatar taps and whole-item taps go to different methods, so a subclass can give them
        // different behaviour.
        avatarView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                GroupEditUserHolder.this.onAvatarClick();
            }
        });
        view.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                GroupEditUserHolder.this.onItemClick();
            }
        });
    }

    @Override
    public void setDatas(@NonNull UserInfo bean, int type) {
        super.setDatas(bean, type);
        // Stored before the null check, so a null bean still replaces the previously bound user.
        this.userInfo = bean;
        if (userInfo != null) {
            // Only positive uids get a name and avatar here. An empty avatar URL clears the image
            // instead of requesting one. The "_80_80" argument asks ImageUrlUtil for a sized variant.
            if (bean.getUid() > 0) {
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    avatarView.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(userInfo.getAvatar(), "_80_80")));
                } else {
                    avatarView.setImageURI((Uri) null);
                }
                nameView.setText(bean.getUserName());
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
