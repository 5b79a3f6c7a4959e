/*
 * Carries the settings one live-stream session needs between components: the room id, the user id,
 * a single stream's id and URL, a mixed stream's id, the PK stream id and whether playback comes
 * from the room. The getters and setters only store and return the values. Parcelable lets the
 * object ride in an Intent or Bundle: writeToParcel flattens the fields and the protected
 * constructor reads them back in exactly the same order.
 */
package com.ixdevex.pplive.stream.conference;

import android.os.Parcel;
import android.os.Parcelable;

public class ZegoParams implements Parcelable {
    private String roomId;
    private long uid;
    private String singleStreamId;
    private String singleStreamUrl;
    private String mixStreamId;
    private boolean playFromRoom;
    /** The stream the two shows of a PK are mixed into. */
    private String pkStreamId;

    public ZegoParams() {
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSingleStreamId() {
        return this.singleStreamId;
    }

    public void setSingleStreamId(String singleStreamId) {
        this.singleStreamId = singleStreamId;
    }

    public String getSingleStreamUrl() {
        return this.singleStreamUrl;
    }

    public void setSingleStreamUrl(String singleStreamUrl) {
        this.singleStreamUrl = singleStreamUrl;
    }

    public String getMixStreamId() {
        return this.mixStreamId;
    }

    public void setMixStreamId(String mixStreamId) {
        this.mixStreamId = mixStreamId;
    }

    public String getPkStreamId() {
        return this.pkStreamId;
    }

    public void setPkStreamId(String pkStreamId) {
        this.pkStreamId = pkStreamId;
    }

    public boolean isPlayFromRoom() {
        return this.playFromRoom;
    }

    public void setPlayFromRoom(boolean playFromRoom) {
        this.playFromRoom = playFromRoom;
    }

    /**
     * Each read must match writeToParcel's write at the same position. Adding a field means adding
     * it at the same place in both, or every later field is read from the wrong bytes.
     */
    protected ZegoParams(Parcel in) {
        this.roomId = in.readString();
        this.uid = in.readLong();
        this.singleStreamId = in.readString();
        this.singleStreamUrl = in.readString();
        this.mixStreamId = in.readString();
        // The flag travels as one byte, so any non-zero byte reads back as true.
        this.playFromRoom = in.readByte() != 0;
        this.pkStreamId = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeLong(this.uid);
        dest.writeString(this.singleStreamId);
        dest.writeString(this.singleStreamUrl);
        dest.writeString(this.mixStreamId);
        dest.writeByte(this.playFromRoom ? (byte) 1 : (byte) 0);
        dest.writeString(this.pkStreamId);
    }

    /**
     * Parcelable needs this static field to rebuild instances when unmarshalling; newArray only
     * sizes an empty array.
     */
    public static final Creator<ZegoParams> CREATOR = new Creator<ZegoParams>() {
        @Override
        public ZegoParams createFromParcel(Parcel source) {
            return new ZegoParams(source);
        }

        @Override
        public ZegoParams[] newArray(int size) {
            return new ZegoParams[size];
        }
    };
}
