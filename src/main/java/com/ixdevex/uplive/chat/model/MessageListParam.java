package com.ixdevex.uplive.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageListParam implements Parcelable {
    private int type;
    private long chatWithId;
    private String from;

    public MessageListParam() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getChatWithId() {
        return this.chatWithId;
    }

    public void setChatWithId(long chatWithId) {
        this.chatWithId = chatWithId;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    protected MessageListParam(Parcel in) {
        this.type = in.readInt();
        this.chatWithId = in.readLong();
        this.from = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.chatWithId);
        dest.writeString(this.from);
    }

    public static final Creator<MessageListParam> CREATOR = new Creator<MessageListParam>() {
        @Override
        public MessageListParam createFromParcel(Parcel source) {
            return new MessageListParam(source);
        }

        @Override
        public MessageListParam[] newArray(int size) {
            return new MessageListParam[size];
        }
    };
}
