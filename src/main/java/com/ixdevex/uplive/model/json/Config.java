/*
 * Bundles a purpose code (forWhat), chat and preview type codes, a recipient uid, a list of URI
 * strings and two public ints into one Parcelable. All seven fields are written and read in one
 * fixed order, so a new field must go in at the same position in both places.
 */
package com.ixdevex.uplive.model.json;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class Config implements Parcelable {
    private int forWhat;
    private int chatType;
    private int previewType;
    private long sendToUid;
    private List<String> uris;
    /**
     * type and mType are public, have no accessors, and are parceled after uris.
     */
    public int type;
    public int mType;

    public Config() {
    }

    public int getForWhat() {
        return this.forWhat;
    }

    public void setForWhat(int forWhat) {
        this.forWhat = forWhat;
    }

    public int getChatType() {
        return this.chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getPreviewType() {
        return this.previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public long getSendToUid() {
        return this.sendToUid;
    }

    public void setSendToUid(long sendToUid) {
        this.sendToUid = sendToUid;
    }

    public List<String> getUris() {
        return this.uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }

    /**
     * The read order must mirror writeToParcel exactly. A Parcel carries no field names, so
     * swapping two int reads would silently exchange their values.
     */
    protected Config(Parcel in) {
        this.forWhat = in.readInt();
        this.chatType = in.readInt();
        this.previewType = in.readInt();
        this.sendToUid = in.readLong();
        // createStringArrayList returns null for a list that writeStringList wrote as null, so a
        // null uris comes back as null rather than as an empty list.
        this.uris = in.createStringArrayList();
        this.type = in.readInt();
        this.mType = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.forWhat);
        dest.writeInt(this.chatType);
        dest.writeInt(this.previewType);
        dest.writeLong(this.sendToUid);
        dest.writeStringList(this.uris);
        dest.writeInt(this.type);
        dest.writeInt(this.mType);
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel source) {
            return new Config(source);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
