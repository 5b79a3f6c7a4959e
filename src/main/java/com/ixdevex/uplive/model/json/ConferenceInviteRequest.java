/*
 * Bundles a Constant.UserInfo, an invite type code and a game flag. Only the three-argument
 * constructor sets them, and the no-argument constructor leaves them null, 0 and false.
 */
package com.ixdevex.uplive.model.json;

import com.ixdevex.garuda.chatroom.proto.Constant;

public class ConferenceInviteRequest {
    private Constant.UserInfo userInfo;
    private int inviteType;
    private boolean gameFlag;

    public ConferenceInviteRequest() {
    }

    public ConferenceInviteRequest(Constant.UserInfo userInfo, int inviteType, boolean gameFlag) {
        this.userInfo = userInfo;
        this.inviteType = inviteType;
        this.gameFlag = gameFlag;
    }

    public Constant.UserInfo getUserInfo() {
        return this.userInfo;
    }

    public int getInviteType() {
        return this.inviteType;
    }

    public boolean getGameFlag() {
        return this.gameFlag;
    }

}
