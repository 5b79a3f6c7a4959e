package com.ixdevex.uplive.chat.model;

/** The user left a group chat. */
public class GroupQuitEvent {

    private long gid;

    public GroupQuitEvent(long gid) {
        this.gid = gid;
    }

    public long getGid() {
        return gid;
    }
}
