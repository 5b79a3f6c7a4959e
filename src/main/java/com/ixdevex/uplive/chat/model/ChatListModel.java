package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.gd.DaoSession;

public class ChatListModel {
    private long chatWithId;
    private long rid;
    private long sid;
    private long gid;
    private long receiveTime;
    private int badge;
    public String conversationType;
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

    public long getRid() {
        return this.rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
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

    public String getConversationType() {
        return this.conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /** Used by the relations: the user or group of this conversation is loaded from it on first use. */
    private transient DaoSession daoSession;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The user this conversation is with; loaded by chatWithId when not set and a session is attached. */
    public UserInfo getUserInfo() {
        if (userInfo == null && daoSession != null && chatWithId != 0L) {
            userInfo = daoSession.getUserInfoDao().load(chatWithId);
        }
        return userInfo;
    }

    /** The group of a group conversation; loaded by gid when not set and a session is attached. */
    public GroupInfo getGroupInfo() {
        if (groupInfo == null && daoSession != null && gid != 0L) {
            groupInfo = daoSession.getGroupInfoDao().load(gid);
        }
        return groupInfo;
    }
}
