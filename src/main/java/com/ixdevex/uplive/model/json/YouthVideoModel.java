package com.ixdevex.uplive.model.json;

import android.os.Parcel;
import android.os.Parcelable;

public class YouthVideoModel implements Parcelable {
    private long id;
    private String title;
    private String image;
    private String videoUrl;
    private long hot;

    public YouthVideoModel() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getHot() {
        return this.hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    protected YouthVideoModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.image = in.readString();
        this.videoUrl = in.readString();
        this.hot = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.videoUrl);
        dest.writeLong(this.hot);
    }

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
