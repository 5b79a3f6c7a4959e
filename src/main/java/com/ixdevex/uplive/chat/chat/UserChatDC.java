/*
 * Shows a one-to-one chat: setUserInfo stores the user, adds it to the base class's user map and
 * sets the title, using the uid when the name is null.
 */
package com.ixdevex.uplive.chat.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.model.UserInfo;

import unnamed.ChatManager;

/** The view side of a chat with one user: the user's name is the title. */
public class UserChatDC extends ChatBaseDC {

    private UserInfo userInfo;

    public UserChatDC(ChatManager presenter, LayoutInflater inflater, ViewGroup container, UserInfo userInfo) {
        super(presenter, inflater, container);
        setUserInfo(userInfo);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        putUserInfo(userInfo);
        setTitle(userInfo.getUserName() != null ? userInfo.getUserName() : String.valueOf(userInfo.getUid()));
    }

    @Override
    public int getChatType() {
        return 0;
    }

    @Override
    public long getTargetUid() {
        // Relies on setUserInfo having run, which the constructor ensures.
        return userInfo.getUid();
    }
}
