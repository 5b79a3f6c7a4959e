/*
 * Carries an IM group's gid, name, member total, limit and a list of avatar strings. It parcels
 * them in the fixed order gid, name, total, limit, avatars, and the Parcel constructor must repeat
 * that order.
 */
package com.ixdevex.uplive.family.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class IMGroupModel implements Parcelable {
    private long gid;
    private String name;
    private int total;
    private int limit;
    private List<String> avatars;

    public IMGroupModel() {
    }

    public long getGid() {
        return this.gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<String> getAvatars() {
        return this.avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    protected IMGroupModel(Parcel in) {
        this.gid = in.readLong();
        this.name = in.readString();
        this.total = in.readInt();
        this.limit = in.readInt();
        // createStringArrayList pairs with writeStringList. It returns a new ArrayList, or null
        // when a null list was written.
        this.avatars = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gid);
        dest.writeString(this.name);
        dest.writeInt(this.total);
        dest.writeInt(this.limit);
        // Writes the list's size and then each string. A null list is written as a marker that
        // reads back as null.
        dest.writeStringList(this.avatars);
    }

    public static final Creator<IMGroupModel> CREATOR = new Creator<IMGroupModel>() {
        @Override
        public IMGroupModel createFromParcel(Parcel source) {
            return new IMGroupModel(source);
        }

        @Override
        public IMGroupModel[] newArray(int size) {
            return new IMGroupModel[size];
        }
    };
}
