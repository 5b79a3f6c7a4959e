/*
 * Carries one int type and can cross Intent or process boundaries as a Parcelable, writing and
 * reading just that int.
 */
package com.ixdevex.uplive.model.json;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomExtraInfo implements Parcelable {
    private int type;

    public RoomExtraInfo() {
    }

    public RoomExtraInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must read in the order writeToParcel writes; with a single int, that is one readInt.
     */
    protected RoomExtraInfo(Parcel in) {
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<RoomExtraInfo> CREATOR = new Creator<RoomExtraInfo>() {
        @Override
        public RoomExtraInfo createFromParcel(Parcel source) {
            return new RoomExtraInfo(source);
        }

        @Override
        public RoomExtraInfo[] newArray(int size) {
            return new RoomExtraInfo[size];
        }
    };
}
