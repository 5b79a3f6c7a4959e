package com.ixdevex.uplive.feed.model;

public class FeedLikeUserModel {
    private long likeId;
    private long uid;
    private String userName;
    private String avatar;
    private String signature;
    private int gender;
    private int grade;
    private int vipLevel;
    private String premiumInfo;
    private String fixedAvartarFramInfo;

    public FeedLikeUserModel() {
    }

    public long getLikeId() {
        return this.likeId;
    }

    public void setLikeId(long likeId) {
        this.likeId = likeId;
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

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPremiumInfo() {
        return this.premiumInfo;
    }

    public void setPremiumInfo(String premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public String getFixedAvartarFramInfo() {
        return this.fixedAvartarFramInfo;
    }

    public void setFixedAvartarFramInfo(String fixedAvartarFramInfo) {
        this.fixedAvartarFramInfo = fixedAvartarFramInfo;
    }

}
