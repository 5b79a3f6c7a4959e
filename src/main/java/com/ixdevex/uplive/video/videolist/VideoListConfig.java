/*
 * Carries a video list's type between components as a Parcelable, writing the enum by its constant
 * name and reading it back with valueOf.
 */
package com.ixdevex.uplive.video.videolist;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoListConfig implements Parcelable {
    private VideoType videoType;

    public VideoListConfig() {
    }

    public VideoType getVideoType() {
        return this.videoType;
    }

    /**
     * Returns this so it chains while building, as in new
     * VideoListConfig().setVideoType(VideoType.RECOMMEND).
     */
    public VideoListConfig setVideoType(VideoType videoType) {
        this.videoType = videoType;
        return this;
    }

    public enum VideoType {
        RECOMMEND
    }

    protected VideoListConfig(Parcel in) {
        // A null string stands for a null type; a name that matches no constant makes valueOf
        // throw IllegalArgumentException.
        String videoTypeName = in.readString();
        this.videoType = videoTypeName == null ? null : VideoType.valueOf(videoTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: one string, null when no type is set.
        dest.writeString(this.videoType == null ? null : this.videoType.name());
    }

    public static final Creator<VideoListConfig> CREATOR = new Creator<VideoListConfig>() {
        @Override
        public VideoListConfig createFromParcel(Parcel source) {
            return new VideoListConfig(source);
        }

        @Override
        public VideoListConfig[] newArray(int size) {
            return new VideoListConfig[size];
        }
    };
}
