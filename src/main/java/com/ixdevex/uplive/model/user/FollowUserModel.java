package com.ixdevex.uplive.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowUserModel implements Parcelable {
    private long uid;
    private int followType;
    private String username;
    private String avatar;
    private int gender;
    private int grade;
    private int vipGrade;
    private int officialAuth;
    private String countryCode;
    private String upliveCode;
    private boolean cloaked;
    private int viewType;

    public FollowUserModel() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getFollowType() {
        return this.followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getVipGrade() {
        return this.vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public int getOfficialAuth() {
        return this.officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUpliveCode() {
        return this.upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    /** The row kind of a list that mixes users with other rows (the search's history row). */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isCloaked() {
        return this.cloaked;
    }

    public void setCloaked(boolean cloaked) {
        this.cloaked = cloaked;
    }

    protected FollowUserModel(Parcel in) {
        this.uid = in.readLong();
        this.followType = in.readInt();
        this.username = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.grade = in.readInt();
        this.vipGrade = in.readInt();
        this.officialAuth = in.readInt();
        this.countryCode = in.readString();
        this.upliveCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeInt(this.followType);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeInt(this.grade);
        dest.writeInt(this.vipGrade);
        dest.writeInt(this.officialAuth);
        dest.writeString(this.countryCode);
        dest.writeString(this.upliveCode);
    }

    public static final Creator<FollowUserModel> CREATOR = new Creator<FollowUserModel>() {
        @Override
        public FollowUserModel createFromParcel(Parcel source) {
            return new FollowUserModel(source);
        }

        @Override
        public FollowUserModel[] newArray(int size) {
            return new FollowUserModel[size];
        }
    };
}
