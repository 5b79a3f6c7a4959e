/*
 * A plain value holder for one family member: uid, userName, avatar, level, grade, hot and liveId,
 * each with a getter and setter and no checks. Numbers are 0 and strings are null until set, so
 * callers must treat a null name or avatar as missing.
 */
package com.ixdevex.uplive.family.model;

public class FamilyMemberModel {
    private long uid;
    private String userName;
    private String avatar;
    private int level;
    private int grade;
    private long hot;
    private long liveId;

    public FamilyMemberModel() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public long getHot() {
        return this.hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public long getLiveId() {
        return this.liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

}
