/*
 * Wraps a list of UserInfo behind a getter and setter. The list is stored as given and is null
 * until it is set.
 */
package com.ixdevex.uplive.chat.model;

import java.util.List;

public class UserInfoResponse {
    private List<UserInfo> userInfoList;

    public UserInfoResponse() {
    }

    public List<UserInfo> getUserInfoList() {
        return this.userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

}
