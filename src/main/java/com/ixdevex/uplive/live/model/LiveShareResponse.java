/*
 * Holds the content of one share: text fields, several urls, a body string and three ints. It
 * moves across a Parcel with ten strings followed by three ints, always in the same order. The
 * share channel and the callback are kept only in memory: neither is written to the Parcel, so an
 * instance rebuilt from a Parcel has both null and needs them set again before use. Getters and
 * setters return and store values exactly as given, with no checks.
 */
package com.ixdevex.uplive.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

import unnamed.ShareCallback;

public class LiveShareResponse implements Parcelable {
    private String title;
    private String content;
    private String desc;
    private String shareUrl;
    private String linkUrl;
    private String imageUrl;
    private String relink;
    private String sinaContent;
    private String copyLink;
    private String bizBody;
    private int shareType;
    private int gotoType;
    /**
     * Unlike the other fields it is public and has no accessor, yet it is still parcelled, as the
     * last int.
     */
    public int shareFrom;
    /** The channel it is shared to and who hears how the share ended (not parcelled). */
    private transient PP_SHARE_CHANNEL channel;
    /**
     * transient only affects Java serialization. These two fields are also absent from
     * writeToParcel, so they are null after a Parcel round trip.
     */
    private transient ShareCallback shareCallback;

    public LiveShareResponse() {
    }

    public PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    public void setChannel(PP_SHARE_CHANNEL channel) {
        this.channel = channel;
    }

    /**
     * Returns null for any instance read from a Parcel until setShareCallback is called again.
     */
    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRelink() {
        return this.relink;
    }

    public void setRelink(String relink) {
        this.relink = relink;
    }

    public String getSinaContent() {
        return this.sinaContent;
    }

    public void setSinaContent(String sinaContent) {
        this.sinaContent = sinaContent;
    }

    public String getCopyLink() {
        return this.copyLink;
    }

    public void setCopyLink(String copyLink) {
        this.copyLink = copyLink;
    }

    public String getBizBody() {
        return this.bizBody;
    }

    public void setBizBody(String bizBody) {
        this.bizBody = bizBody;
    }

    public int getShareType() {
        return this.shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getGotoType() {
        return this.gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }

    /**
     * Reads the ten strings, then shareType, gotoType and shareFrom, in exactly writeToParcel's
     * order. Adding a field means adding it at the same position in both places, or every later
     * value shifts.
     */
    protected LiveShareResponse(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.desc = in.readString();
        this.shareUrl = in.readString();
        this.linkUrl = in.readString();
        this.imageUrl = in.readString();
        this.relink = in.readString();
        this.sinaContent = in.readString();
        this.copyLink = in.readString();
        this.bizBody = in.readString();
        this.shareType = in.readInt();
        this.gotoType = in.readInt();
        // Read last because it is written last.
        this.shareFrom = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString returns null, so unset text fields
        // survive the round trip.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.desc);
        dest.writeString(this.shareUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.relink);
        dest.writeString(this.sinaContent);
        dest.writeString(this.copyLink);
        dest.writeString(this.bizBody);
        dest.writeInt(this.shareType);
        dest.writeInt(this.gotoType);
        dest.writeInt(this.shareFrom);
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances through the
     * reading constructor.
     */
    public static final Creator<LiveShareResponse> CREATOR = new Creator<LiveShareResponse>() {
        @Override
        public LiveShareResponse createFromParcel(Parcel source) {
            return new LiveShareResponse(source);
        }

        @Override
        public LiveShareResponse[] newArray(int size) {
            return new LiveShareResponse[size];
        }
    };
}
