/*
 * Keeps a post the user is publishing: its type, text, cover and resource locations, share
 * channel, topic and upload state. update stores it in the local database, and it passes between
 * components as a Parcelable. publish and progress together tell isWaiting whether the upload has
 * started, while response holds the server's answer in memory only. The parcel writes the ten
 * other fields in one order, which the Parcel constructor must follow.
 */
package com.ixdevex.uplive.feed.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import com.ixdevex.uplive.gd.DaoSession;
import unnamed.DaoManager;

public class FeedPublishLocalModel implements Parcelable {
    /**
     * id is a boxed Long and may be null; writeValue and readValue carry that null through the
     * parcel, which writeLong could not.
     */
    private Long id;
    private int dynamicType;
    private String text;
    private String coverUrl;
    private String resourceUrl;
    private String resourceList;
    private int shareChannel;
    private boolean publish;
    private long progress;
    /** The topic the post is published in (0: none). */
    private long topicId;

    public FeedPublishLocalModel() {
    }

    /** The server's answer once the post is added (not stored, not parcelled). */
    private transient unnamed.FeedPublishResponse response;

    public unnamed.FeedPublishResponse getResponse() {
        return response;
    }

    public void setResponse(unnamed.FeedPublishResponse response) {
        this.response = response;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDynamicType() {
        return this.dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceList() {
        return this.resourceList;
    }

    public void setResourceList(String resourceList) {
        this.resourceList = resourceList;
    }

    public int getShareChannel() {
        return this.shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public boolean isPublish() {
        return this.publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public long getProgress() {
        return this.progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTopicId() {
        return this.topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    /** Dynamic types: a text-only feed carries no resource; a video feed uploads a cover and a video. */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * True only for type 3; a picture post (2) or a text post (1) gives false.
     */
    public boolean isVideo() {
        return dynamicType == TYPE_VIDEO;
    }

    /** Queued for publishing but not started: the upload has reported no progress yet. */
    public boolean isWaiting() {
        // For example, publish true with progress 0 is waiting, but progress 40 is not; publish
        // false is never waiting, whatever the progress.
        return publish && progress <= 0L;
    }

    /**
     * An int overload of setProgress; the int widens to long, so both setters store the same
     * field.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Stores the current state of this draft in the local database. */
    public void update() {
        // insertOrReplace writes the object's current fields, so changes made after this call are
        // saved only when update is called again.
        DaoManager.getDaoSession().getFeedPublishLocalModelDao().insertOrReplace(this);
    }

    protected FeedPublishLocalModel(Parcel in) {
        // readValue needs a class loader, so Long's is passed; the cast gives back null when null
        // was written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.dynamicType = in.readInt();
        this.text = in.readString();
        this.coverUrl = in.readString();
        this.resourceUrl = in.readString();
        this.resourceList = in.readString();
        this.shareChannel = in.readInt();
        this.publish = in.readByte() != 0;
        this.progress = in.readLong();
        this.topicId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same ten fields in the same order as the Parcel constructor reads them.
        // response is not written, so a parcelled copy has a null response.
        dest.writeValue(this.id);
        dest.writeInt(this.dynamicType);
        dest.writeString(this.text);
        dest.writeString(this.coverUrl);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.resourceList);
        dest.writeInt(this.shareChannel);
        dest.writeByte(this.publish ? (byte) 1 : (byte) 0);
        dest.writeLong(this.progress);
        dest.writeLong(this.topicId);
    }

    public static final Creator<FeedPublishLocalModel> CREATOR = new Creator<FeedPublishLocalModel>() {
        @Override
        public FeedPublishLocalModel createFromParcel(Parcel source) {
            return new FeedPublishLocalModel(source);
        }

        @Override
        public FeedPublishLocalModel[] newArray(int size) {
            return new FeedPublishLocalModel[size];
        }
    };
}
