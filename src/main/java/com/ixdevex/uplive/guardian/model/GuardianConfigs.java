/*
 * Holds a guardian enabled flag and a user id, and carries both through an Android Parcel.
 * writeToParcel writes enable as one byte and then uid as a long. The Parcel constructor reads
 * them back in that same order, so the two methods must change together. CREATOR is the factory
 * Android uses to rebuild instances and arrays.
 */
package com.ixdevex.uplive.guardian.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuardianConfigs implements Parcelable {
    private boolean enable;
    private long uid;

    public GuardianConfigs() {
    }

    public GuardianConfigs(boolean enable, long uid) {
        this.enable = enable;
        this.uid = uid;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    protected GuardianConfigs(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.enable = in.readByte() != 0;
        this.uid = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.uid);
    }

    public static final Creator<GuardianConfigs> CREATOR = new Creator<GuardianConfigs>() {
        @Override
        public GuardianConfigs createFromParcel(Parcel source) {
            return new GuardianConfigs(source);
        }

        @Override
        public GuardianConfigs[] newArray(int size) {
            return new GuardianConfigs[size];
        }
    };
}
