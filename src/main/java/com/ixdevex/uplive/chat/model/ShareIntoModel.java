package com.ixdevex.uplive.chat.model;

/** A notice that a user came into the room through another user's share. */
public class ShareIntoModel {
    private String userName;
    private String sharedUserName;

    public String getUserName() {
        return userName;
    }

    public String getSharedUserName() {
        return sharedUserName;
    }
}
