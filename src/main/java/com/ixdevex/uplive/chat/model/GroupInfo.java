/*
 * Describes a group chat, and can travel in a Parcel between Android components. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them: gid, guid,
 * groupType, name, total, limit, avatars, msgOnoff, status. selectedStatus is not written, so a
 * copy rebuilt from a parcel always has it false.
 */
package com.ixdevex.uplive.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GroupInfo implements Parcelable {
    /** The type of a group made for a fans group; its owner (guid) owns the fans group. */
    public static final int GROUP_TYPE_FANS_GROUP = 1;

    /**
     * Boxed, so a missing gid can be null and still survive the trip through a parcel.
     */
    public Long gid;
    /** The group's owner. */
    public Long guid;
    public int groupType;
    public String name;
    public int total;
    public int limit;
    public List<String> avatars;
    private int msgOnoff;
    private int status;
    /**
     * A flag for selection in the UI; it is left out of the parcel and resets to false on the far
     * side.
     */
    private boolean selectedStatus;

    public GroupInfo() {
    }

    public Long getGid() {
        return this.gid;
    }

    public void setGid(Long gid) {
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

    public int getMsgOnoff() {
        return this.msgOnoff;
    }

    public void setMsgOnoff(int msgOnoff) {
        this.msgOnoff = msgOnoff;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelectedStatus() {
        return this.selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    protected GroupInfo(Parcel in) {
        // readValue pairs with writeValue, which records a null marker, so a null gid or guid
        // comes back null instead of failing.
        this.gid = (Long) in.readValue(Long.class.getClassLoader());
        this.guid = (Long) in.readValue(Long.class.getClassLoader());
        this.groupType = in.readInt();
        this.name = in.readString();
        this.total = in.readInt();
        this.limit = in.readInt();
        // Matches writeStringList: a null avatars list is written as a length of -1 and read back
        // as null.
        this.avatars = in.createStringArrayList();
        this.msgOnoff = in.readInt();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.gid);
        dest.writeValue(this.guid);
        dest.writeInt(this.groupType);
        dest.writeString(this.name);
        dest.writeInt(this.total);
        dest.writeInt(this.limit);
        dest.writeStringList(this.avatars);
        dest.writeInt(this.msgOnoff);
        dest.writeInt(this.status);
    }

    /**
     * The static CREATOR is what the Parcelable contract uses to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
