package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;

import com.cia.lv.R;

import unnamed.BaseDanmakuFragment;
import unnamed.FragmentPresenter2;

/** Shows an invite that another user sent the viewer in the room (a system notice). */
public class LiveUserInviteHolder extends BaseDanmakuFragment {

    private UserInfo invite;

    public LiveUserInviteHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void showInvite(UserInfo user) {
        if (user == null || TextUtils.isEmpty(user.userName)) {
            return;
        }
        invite = user;
        manager.showToast(manager.getString(R.string.live_user_invite_tip, user.userName));
    }

    public UserInfo getInvite() {
        return invite;
    }

    /** The inviting user, as the notice's extra JSON gives it. */
    public static class UserInfo {
        public long uid;
        public String userName;
        public String avatar;
    }
}
