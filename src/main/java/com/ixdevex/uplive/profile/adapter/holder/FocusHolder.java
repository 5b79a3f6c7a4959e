package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.UserPrefs;

/**
 * A row of a follow list: the user's avatar and name, and the follow button (followed
 * for types 1 and 3). The button sends 10019 (follow) or 10022 (unfollow) with the row's position
 * in arg1 and the uid; a tap on the row opens the user's profile.
 */
public class FocusHolder extends RecyclerHolder<FollowUserModel> {

    public SimpleDraweeView avatarView;
    public TextView nameText;
    public TextView signText;
    public TextView followButton;

    public FocusHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initBaseView(itemView);
    }

    public void initBaseView(View itemView) {
        avatarView = itemView.findViewById(R.id.ivPhoto);
        nameText = itemView.findViewById(R.id.txtName);
        signText = itemView.findViewById(R.id.txtSign);
        followButton = itemView.findViewById(R.id.txtFollow);
    }

    @Override
    public void setDatas(@NonNull FollowUserModel model, int position) {
        avatarView.setImageURI(model.getAvatar());
        nameText.setText(model.getUsername());
        bindExtra(model);
        bindClick(model);
        if (followButton != null) {
            followButton.setOnClickListener(v -> onFollowClick(model, position));
        }
    }

    public static boolean isFollowed(FollowUserModel model) {
        return model.getFollowType() == 1 || model.getFollowType() == 3;
    }

    /** The follow button's state; the user's own row has none. */
    public void bindExtra(FollowUserModel model) {
        if (followButton == null) {
            return;
        }
        followButton.setVisibility(model.getUid() == UserPrefs.getUserId() ? View.GONE : View.VISIBLE);
        followButton.setText(isFollowed(model) ? R.string.live_have_attention : R.string.live_attention);
        followButton.setSelected(isFollowed(model));
    }

    public void bindClick(FollowUserModel model) {
        itemView.setOnClickListener(v -> AppNavigator.openProfileByUid(manager.getContext(), model.getUid()));
    }

    public void onFollowClick(FollowUserModel model, int position) {
        manager.sendMessage(manager.obtainMessage(isFollowed(model) ? 10022 : 10019, position, 0, model.getUid()));
    }
}
