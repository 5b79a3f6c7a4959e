package com.ixdevex.uplive.family.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyModel implements Parcelable {
    private long id;
    private long ownerUid;

    public FamilyModel() {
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
        this.id = in.readLong();
        this.ownerUid = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.ownerUid);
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
