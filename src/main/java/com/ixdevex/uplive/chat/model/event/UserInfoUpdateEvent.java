/*
 * An event payload carrying one UserInfo. The getter returns the same reference that was passed to
 * the constructor.
 */
package com.ixdevex.uplive.chat.model.event;

import com.ixdevex.uplive.chat.model.UserInfo;

/** A user's information changed. */
public class UserInfoUpdateEvent {

    private UserInfo userInfo;

    public UserInfoUpdateEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
