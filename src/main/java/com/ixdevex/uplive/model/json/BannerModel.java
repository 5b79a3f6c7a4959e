package com.ixdevex.uplive.model.json;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {
    private int type;
    private String jump;
    private String image;

    public BannerModel() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJump() {
        return this.jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    protected BannerModel(Parcel in) {
        this.type = in.readInt();
        this.jump = in.readString();
        this.image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.jump);
        dest.writeString(this.image);
    }

    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel source) {
            return new BannerModel(source);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };
}
