/*
 * Plain data holder for one news entry that can be written to an Android Parcel and rebuilt from
 * one.
 */
package com.ixdevex.uplive.main.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsModel implements Parcelable {
    public String nid;
    public String title;
    public String label;
    public long vuid;
    public String h5url;

    public NewsModel() {
    }

    public String getNid() {
        return this.nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getVuid() {
        return this.vuid;
    }

    public void setVuid(long vuid) {
        this.vuid = vuid;
    }

    public String getH5Url() {
        return this.h5url;
    }

    public void setH5Url(String h5url) {
        this.h5url = h5url;
    }

    /**
     * Reads in the exact order writeToParcel writes: three strings, one long, then one string.
     * Adding or reordering a field in one method without the other shifts every later value.
     */
    protected NewsModel(Parcel in) {
        this.nid = in.readString();
        this.title = in.readString();
        this.label = in.readString();
        this.vuid = in.readLong();
        this.h5url = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nid);
        dest.writeString(this.title);
        dest.writeString(this.label);
        dest.writeLong(this.vuid);
        dest.writeString(this.h5url);
    }

    /**
     * Parcel uses this to rebuild entries; newArray only allocates an array of nulls.
     */
    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel source) {
            return new NewsModel(source);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };
}
