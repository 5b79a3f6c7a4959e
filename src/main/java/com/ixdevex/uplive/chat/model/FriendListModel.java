/*
 * Holds a friend's uid and reads a missing (null) uid as 0.
 */
package com.ixdevex.uplive.chat.model;

public class FriendListModel {
    public Long uid;

    public FriendListModel() {
    }

    public long getUid() {
        return this.uid == null ? 0L : this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
