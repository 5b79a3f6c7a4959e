/*
 * Adds a UserInfo list to the fields of ResponseBaseModel. The public field, its getter and its
 * setter all reach the same list.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import java.util.List;

public class GroupUsersReponse extends ResponseBaseModel {
    public List<UserInfo> userInfos;

    public GroupUsersReponse() {
    }

    public List<UserInfo> getUserInfos() {
        return this.userInfos;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

}
