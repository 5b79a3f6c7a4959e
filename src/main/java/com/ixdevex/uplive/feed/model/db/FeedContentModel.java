/*
 * Carries a post's content (text, type, source, resource URLs, cover, location, a description and
 * the author) and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same eight fields in the same order. A field added to one must be
 * added to the other at the same place, or every later field is read from the wrong bytes.
 */
package com.ixdevex.uplive.feed.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class FeedContentModel implements Parcelable {
    private String text;
    private int dynamicType;
    private int from;
    private List<String> resourceUrls;
    private FeedUserModel userModel;
    private String coverUrl;
    private String location;
    private String resourceDesp;

    public FeedContentModel() {
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDynamicType() {
        return this.dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public int getFrom() {
        return this.from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public List<String> getResourceUrls() {
        return this.resourceUrls;
    }

    public void setResourceUrls(List<String> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }

    public FeedUserModel getUserModel() {
        return this.userModel;
    }

    public void setUserModel(FeedUserModel userModel) {
        this.userModel = userModel;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * No getter reads location or resourceDesp here; they are only set and carried through the
     * parcel.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public void setResourceDesp(String resourceDesp) {
        this.resourceDesp = resourceDesp;
    }

    protected FeedContentModel(Parcel in) {
        this.text = in.readString();
        this.dynamicType = in.readInt();
        this.from = in.readInt();
        // createStringArrayList gives null when a null list was written, so resourceUrls keeps
        // null distinct from an empty list.
        this.resourceUrls = in.createStringArrayList();
        // The author is read with FeedUserModel's class loader to match the writeParcelable call;
        // a null author comes back as null.
        this.userModel = in.readParcelable(FeedUserModel.class.getClassLoader());
        this.coverUrl = in.readString();
        this.location = in.readString();
        this.resourceDesp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.dynamicType);
        dest.writeInt(this.from);
        dest.writeStringList(this.resourceUrls);
        dest.writeParcelable(this.userModel, flags);
        dest.writeString(this.coverUrl);
        dest.writeString(this.location);
        dest.writeString(this.resourceDesp);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this object from a parcel.
     */
    public static final Creator<FeedContentModel> CREATOR = new Creator<FeedContentModel>() {
        @Override
        public FeedContentModel createFromParcel(Parcel source) {
            return new FeedContentModel(source);
        }

        @Override
        public FeedContentModel[] newArray(int size) {
            return new FeedContentModel[size];
        }
    };
}
