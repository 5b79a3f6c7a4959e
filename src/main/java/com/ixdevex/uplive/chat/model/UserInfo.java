/*
 * Holds one user's profile values and moves them between components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two lists
 * must change together. selectedStatus is not part of the parcel.
 */
package com.ixdevex.uplive.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    /**
     * A boxed Long, so it can be null, as on a fresh instance. getUid returns it as is, and a
     * caller that unboxes a null value throws NullPointerException.
     */
    public Long uid;
    public String userName;
    private String avatar;
    private int gender;
    private int grade;
    private int followType;
    public int vipLevel;
    private int officialAuth;
    private String avatarFrame;
    private String familyBrand;
    private String country;
    private String friendRequestMessage;
    /**
     * Not parceled: a UserInfo rebuilt from a Parcel always starts with false here.
     */
    private boolean selectedStatus;

    public UserInfo() {
    }

    public Long getUid() {
        return this.uid;
    }

    /**
     * Takes a primitive and autoboxes it, so a uid set through this method is never null.
     */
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

    public int getFollowType() {
        return this.followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getOfficialAuth() {
        return this.officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public String getAvatarFrame() {
        return this.avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public String getFamilyBrand() {
        return this.familyBrand;
    }

    public void setFamilyBrand(String familyBrand) {
        this.familyBrand = familyBrand;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFriendRequestMessage() {
        return this.friendRequestMessage;
    }

    public void setFriendRequestMessage(String friendRequestMessage) {
        this.friendRequestMessage = friendRequestMessage;
    }

    public boolean isSelectedStatus() {
        return this.selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    protected UserInfo(Parcel in) {
        // readValue pairs with writeValue below, which records a type tag, so a null uid comes
        // back as null rather than 0.
        this.uid = (Long) in.readValue(Long.class.getClassLoader());
        // readString returns null for a string that was written as null, so each String field
        // keeps its null across the round trip.
        this.userName = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.grade = in.readInt();
        this.followType = in.readInt();
        this.vipLevel = in.readInt();
        this.officialAuth = in.readInt();
        this.avatarFrame = in.readString();
        this.familyBrand = in.readString();
        this.country = in.readString();
        this.friendRequestMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: uid, userName, avatar, the five ints from gender
        // to officialAuth, then the four strings. The Parcel constructor must read the same
        // sequence.
        dest.writeValue(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeInt(this.grade);
        dest.writeInt(this.followType);
        dest.writeInt(this.vipLevel);
        dest.writeInt(this.officialAuth);
        dest.writeString(this.avatarFrame);
        dest.writeString(this.familyBrand);
        dest.writeString(this.country);
        dest.writeString(this.friendRequestMessage);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
