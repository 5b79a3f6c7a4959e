package com.ixdevex.uplive.chat.model;

public class ChatListModel {
    private long chatWithId;
    private long sid;
    private long gid;
    private long receiveTime;
    private int badge;
    public int conversationType;
    private UserInfo userInfo;
    private GroupInfo groupInfo;

    public ChatListModel() {
    }

    public long getChatWithId() {
        return this.chatWithId;
    }

    public void setChatWithId(long chatWithId) {
        this.chatWithId = chatWithId;
    }

    public long getSid() {
        return this.sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getGid() {
        return this.gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getBadge() {
        return this.badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getConversationType() {
        return this.conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public GroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

}
