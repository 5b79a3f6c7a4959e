/*
 * Holds one family's id, owner uid, name, notice, avatar and hot value, and passes them between
 * components as a Parcelable. writeToParcel and the Parcel constructor share one field order (id,
 * ownerUid, name, notice, avatar, hot), so the two must change together. An instance from the
 * no-argument constructor has id 0, and FamilyModifyManager skips reloading a family with id 0.
 */
package com.ixdevex.uplive.family.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyModel implements Parcelable {
    private long id;
    private long ownerUid;
    private String name;
    private String notice;
    private String avatar;
    private long hot;

    public FamilyModel() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return this.notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getHot() {
        return this.hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOwnerUid() {
        return this.ownerUid;
    }

    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    protected FamilyModel(Parcel in) {
        // Reads in write order. Swapping any two longs or two strings would mix the fields up
        // silently rather than fail.
        this.id = in.readLong();
        this.ownerUid = in.readLong();
        this.name = in.readString();
        this.notice = in.readString();
        this.avatar = in.readString();
        this.hot = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records the null and readString returns it.
        dest.writeLong(this.id);
        dest.writeLong(this.ownerUid);
        dest.writeString(this.name);
        dest.writeString(this.notice);
        dest.writeString(this.avatar);
        dest.writeLong(this.hot);
    }

    public static final Creator<FamilyModel> CREATOR = new Creator<FamilyModel>() {
        @Override
        public FamilyModel createFromParcel(Parcel source) {
            return new FamilyModel(source);
        }

        @Override
        public FamilyModel[] newArray(int size) {
            return new FamilyModel[size];
        }
    };
}
