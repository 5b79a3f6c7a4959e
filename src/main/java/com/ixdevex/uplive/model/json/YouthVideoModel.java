/*
 * Holds a video's title, image and long hot value, and can be passed between Android components as
 * a Parcelable.
 */
package com.ixdevex.uplive.model.json;

import android.os.Parcel;
import android.os.Parcelable;

public class YouthVideoModel implements Parcelable {
    private String title;
    private String image;
    private long hot;

    public YouthVideoModel() {
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getHot() {
        return this.hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    /**
     * Reads title, image and hot in the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    protected YouthVideoModel(Parcel in) {
        this.title = in.readString();
        this.image = in.readString();
        this.hot = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeLong(this.hot);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<YouthVideoModel> CREATOR = new Creator<YouthVideoModel>() {
        @Override
        public YouthVideoModel createFromParcel(Parcel source) {
            return new YouthVideoModel(source);
        }

        @Override
        public YouthVideoModel[] newArray(int size) {
            return new YouthVideoModel[size];
        }
    };
}
