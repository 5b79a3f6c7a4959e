package com.ixdevex.uplive.chat.model;

/** A message of a group chat: a chat message whose conversation is the group (gid). */
public class GroupChatModel extends ChatModel {

    public long gid;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }
}
