/*
 * Bundles what a web page screen is opened with (an address, labels, user, room and anchor ids,
 * and display flags) and passes it between components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so a new field has to be added
 * at the same place in both.
 */
package com.ixdevex.uplive.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewModel implements Parcelable {
    private String url;
    private String title;
    private String name;
    /**
     * from has a getter but no setter and none of the public constructors sets it, so only a model
     * read from a Parcel can carry a value other than 0.
     */
    private int from;
    private int type;
    private int screenType;
    private long uid;
    private long roomId;
    private long anchorId;
    private boolean handleBackInWeb;
    private boolean walletPage;
    private boolean hideTitle;
    private boolean directOpen;

    public WebViewModel() {
    }

    /**
     * Only url is set; every other field keeps its default: null strings, 0 numbers and false
     * flags.
     */
    public WebViewModel(String url) {
        this.url = url;
    }

    public WebViewModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * setUrl, setRoomId and setAnchorId return this and can be chained; the other setters return
     * void and cannot.
     */
    public WebViewModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFrom() {
        return this.from;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The page's type (the same as {@link #getType()}). */
    public int getPageType() {
        return this.type;
    }

    public int getScreenType() {
        return this.screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public WebViewModel setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public long getAnchorId() {
        return this.anchorId;
    }

    public WebViewModel setAnchorId(long anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public boolean isHandleBackInWeb() {
        return this.handleBackInWeb;
    }

    public void setHandleBackInWeb(boolean handleBackInWeb) {
        this.handleBackInWeb = handleBackInWeb;
    }

    public boolean isWalletPage() {
        return this.walletPage;
    }

    public void setWalletPage(boolean walletPage) {
        this.walletPage = walletPage;
    }

    public boolean isHideTitle() {
        return this.hideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public boolean isDirectOpen() {
        return this.directOpen;
    }

    public void setDirectOpen(boolean directOpen) {
        this.directOpen = directOpen;
    }

    /**
     * The reads go three strings, then the ints from, type and screenType, then the longs uid,
     * roomId and anchorId, then four flag bytes; reading one out of order would shift every value
     * after it.
     */
    protected WebViewModel(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        this.from = in.readInt();
        this.type = in.readInt();
        this.screenType = in.readInt();
        this.uid = in.readLong();
        this.roomId = in.readLong();
        this.anchorId = in.readLong();
        // Any non-zero byte reads as true, while writeToParcel writes only 1 or 0.
        this.handleBackInWeb = in.readByte() != 0;
        this.walletPage = in.readByte() != 0;
        this.hideTitle = in.readByte() != 0;
        this.directOpen = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeInt(this.from);
        dest.writeInt(this.type);
        dest.writeInt(this.screenType);
        dest.writeLong(this.uid);
        dest.writeLong(this.roomId);
        dest.writeLong(this.anchorId);
        // Each boolean goes as one byte, 1 for true and 0 for false, to match the byte reads in
        // the Parcel constructor.
        dest.writeByte(this.handleBackInWeb ? (byte) 1 : (byte) 0);
        dest.writeByte(this.walletPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideTitle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.directOpen ? (byte) 1 : (byte) 0);
    }

    public static final Creator<WebViewModel> CREATOR = new Creator<WebViewModel>() {
        @Override
        public WebViewModel createFromParcel(Parcel source) {
            return new WebViewModel(source);
        }

        @Override
        public WebViewModel[] newArray(int size) {
            return new WebViewModel[size];
        }
    };
}
