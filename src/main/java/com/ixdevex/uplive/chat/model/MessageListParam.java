/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance passed through a Bundle comes back as a fresh, empty one.
 */
package com.ixdevex.uplive.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageListParam implements Parcelable {

    public MessageListParam() {
    }

    protected MessageListParam(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
