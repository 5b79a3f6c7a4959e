/*
 * Holds a boxed id, a redirect URL, three ints (showInMorePage, orderInMorePage, progress) and a
 * nested LiveListModel, and copies all of them through an Android Parcel. writeToParcel and the
 * Parcel constructor walk the fields in the same order, and the nested LiveListModel travels
 * inside through its own writeToParcel and CREATOR, so it carries only what that class writes.
 */
package com.ixdevex.uplive.model.db;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveGameModel implements Parcelable {
    private Long id;
    private String redirectUrl;
    private int showInMorePage;
    private int orderInMorePage;
    private int progress;
    private LiveListModel liveListModel;

    public LiveGameModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getShowInMorePage() {
        return this.showInMorePage;
    }

    public void setShowInMorePage(int showInMorePage) {
        this.showInMorePage = showInMorePage;
    }

    public int getOrderInMorePage() {
        return this.orderInMorePage;
    }

    public void setOrderInMorePage(int orderInMorePage) {
        this.orderInMorePage = orderInMorePage;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public LiveListModel getLiveListModel() {
        return this.liveListModel;
    }

    public void setLiveListModel(LiveListModel liveListModel) {
        this.liveListModel = liveListModel;
    }

    protected LiveGameModel(Parcel in) {
        // readValue pairs with writeValue, which stores a type tag before the value, so a null id
        // comes back as null where writeLong could not hold one.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.redirectUrl = in.readString();
        this.showInMorePage = in.readInt();
        this.orderInMorePage = in.readInt();
        this.progress = in.readInt();
        // Uses LiveListModel's class loader to find its CREATOR; a null liveListModel is written
        // as a null marker and read back as null.
        this.liveListModel = in.readParcelable(LiveListModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero, since neither this class nor the nested LiveListModel holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.redirectUrl);
        dest.writeInt(this.showInMorePage);
        dest.writeInt(this.orderInMorePage);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.liveListModel, flags);
    }

    public static final Creator<LiveGameModel> CREATOR = new Creator<LiveGameModel>() {
        @Override
        public LiveGameModel createFromParcel(Parcel source) {
            return new LiveGameModel(source);
        }

        @Override
        public LiveGameModel[] newArray(int size) {
            return new LiveGameModel[size];
        }
    };
}
