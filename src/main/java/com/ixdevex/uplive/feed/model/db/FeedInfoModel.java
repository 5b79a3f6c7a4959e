/*
 * Holds one post as the feed shows it, with ids, type, counts, flags, author, content, topics,
 * live info and recommended posts, and parcels it so it can travel between components. Plain
 * fields use Parcel's own writers. The protobuf messages have no Parcelable form, so they travel
 * as their encoded bytes and are parsed back on read. writeToParcel and the Parcel constructor
 * must keep one order of fields. When a message's bytes fail to parse, readMessages and
 * parseOrNull turn it into null or drop it.
 */
package com.ixdevex.uplive.feed.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.ixdevex.uplive.proto.DynamicAnchorLiveInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicRecommendDynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import java.util.ArrayList;
import java.util.List;

public class FeedInfoModel implements Parcelable {
    /**
     * dynamicId and commentNum are public and also have accessors; a direct write and the setter
     * change the same field.
     */
    public long dynamicId;
    private long rid;
    private long uid;
    private int dynamicType;
    private int from;
    private int status;
    private int squareStatus;
    private int followStatus;
    private int likeNum;
    public int commentNum;
    private int shareNum;
    private long createTime;
    private boolean showLianFlag;
    private boolean liked;
    private int dynamicNum;
    private List<DynamicRecommendDynamicInfoOuterClass.DynamicRecommendDynamicInfo> dynamicInfosList;
    private String topicName;
    private FeedUserModel userInfo;
    private FeedContentModel content;
    private DynamicTopicOuterClass.DynamicTopic topicInfo;
    private List<DynamicTopicOuterClass.DynamicTopic> topics;
    private DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo liveInfo;

    public FeedInfoModel() {
    }

    public long getDynamicId() {
        return this.dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getRid() {
        return this.rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSquareStatus() {
        return this.squareStatus;
    }

    public void setSquareStatus(int squareStatus) {
        this.squareStatus = squareStatus;
    }

    public int getFollowStatus() {
        return this.followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getLikeNum() {
        return this.likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getShareNum() {
        return this.shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isShowLianFlag() {
        return this.showLianFlag;
    }

    public void setShowLianFlag(boolean showLianFlag) {
        this.showLianFlag = showLianFlag;
    }

    public boolean isLiked() {
        return this.liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getDynamicNum() {
        return this.dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public List<DynamicRecommendDynamicInfoOuterClass.DynamicRecommendDynamicInfo> getDynamicInfosList() {
        return this.dynamicInfosList;
    }

    public void setDynamicInfosList(List<DynamicRecommendDynamicInfoOuterClass.DynamicRecommendDynamicInfo> dynamicInfosList) {
        this.dynamicInfosList = dynamicInfosList;
    }

    public String getTopicName() {
        return this.topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public FeedUserModel getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(FeedUserModel userInfo) {
        this.userInfo = userInfo;
    }

    public FeedContentModel getContent() {
        return this.content;
    }

    public void setContent(FeedContentModel content) {
        this.content = content;
    }

    public DynamicTopicOuterClass.DynamicTopic getTopicInfo() {
        return this.topicInfo;
    }

    public void setTopicInfo(DynamicTopicOuterClass.DynamicTopic topicInfo) {
        this.topicInfo = topicInfo;
    }

    public List<DynamicTopicOuterClass.DynamicTopic> getTopics() {
        return this.topics;
    }

    public void setTopics(List<DynamicTopicOuterClass.DynamicTopic> topics) {
        this.topics = topics;
    }

    public DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo getLiveInfo() {
        return this.liveInfo;
    }

    public void setLiveInfo(DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    /** The id of the feed's topic, 0 when it has none. */
    public long getTopicId() {
        return topicInfo == null ? 0L : topicInfo.getTopicId();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; userInfo and content are
     * Parcelables read with their own class loaders.
     */
    protected FeedInfoModel(Parcel in) {
        this.dynamicId = in.readLong();
        this.rid = in.readLong();
        this.uid = in.readLong();
        this.dynamicType = in.readInt();
        this.from = in.readInt();
        this.status = in.readInt();
        this.squareStatus = in.readInt();
        this.followStatus = in.readInt();
        this.likeNum = in.readInt();
        this.commentNum = in.readInt();
        this.shareNum = in.readInt();
        this.createTime = in.readLong();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.showLianFlag = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.dynamicNum = in.readInt();
        // Each message list is read at the same place writeToParcel wrote it: first a count, then
        // that many byte arrays.
        this.dynamicInfosList = readMessages(in, DynamicRecommendDynamicInfoOuterClass.DynamicRecommendDynamicInfo.parser());
        this.topicName = in.readString();
        this.userInfo = in.readParcelable(FeedUserModel.class.getClassLoader());
        this.content = in.readParcelable(FeedContentModel.class.getClassLoader());
        // A null topicInfo was written as a null byte array; createByteArray returns it as null,
        // and parseOrNull keeps it null.
        this.topicInfo = parseOrNull(in.createByteArray(), DynamicTopicOuterClass.DynamicTopic.parser());
        this.topics = readMessages(in, DynamicTopicOuterClass.DynamicTopic.parser());
        // liveInfo is the last field written and read. A new field must go at the same spot in
        // both methods.
        this.liveInfo = parseOrNull(in.createByteArray(), DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.parser());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dynamicId);
        dest.writeLong(this.rid);
        dest.writeLong(this.uid);
        dest.writeInt(this.dynamicType);
        dest.writeInt(this.from);
        dest.writeInt(this.status);
        dest.writeInt(this.squareStatus);
        dest.writeInt(this.followStatus);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.shareNum);
        dest.writeLong(this.createTime);
        dest.writeByte(this.showLianFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dynamicNum);
        // dynamicInfosList is written between dynamicNum and topicName, the same place the
        // constructor reads it.
        writeMessages(dest, this.dynamicInfosList);
        dest.writeString(this.topicName);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.content, flags);
        // toByteArray encodes the message in protobuf wire form, and the reader parses it with the
        // same message type's parser.
        dest.writeByteArray(this.topicInfo == null ? null : this.topicInfo.toByteArray());
        writeMessages(dest, this.topics);
        dest.writeByteArray(this.liveInfo == null ? null : this.liveInfo.toByteArray());
    }

    /**
     * Writes a message list as its size (or -1 for a null list), then each message's bytes; the -1
     * lets readMessages return null instead of an empty list.
     */
    private static void writeMessages(Parcel dest, List<? extends MessageLite> messages) {
        dest.writeInt(messages == null ? -1 : messages.size());
        if (messages != null) {
            for (MessageLite message : messages) {
                dest.writeByteArray(message.toByteArray());
            }
        }
    }

    /**
     * Rebuilds a list written by writeMessages. A negative count means null. Otherwise every entry
     * is read, so the parcel position ends past the list even when entries are dropped.
     */
    private static <M> List<M> readMessages(Parcel in, Parser<M> parser) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        List<M> messages = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            M message = parseOrNull(in.createByteArray(), parser);
            // A message that fails to parse is left out rather than stored as null. For example, a
            // count of 3 with a bad second entry gives a list of two.
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Returns null for null bytes, or for bytes the parser rejects with
     * InvalidProtocolBufferException, so a damaged message leaves its field null instead of
     * failing the whole read.
     */
    private static <M> M parseOrNull(byte[] bytes, Parser<M> parser) {
        if (bytes == null) {
            return null;
        }
        try {
            return parser.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Android calls createFromParcel to rebuild a post from its parcel and newArray to make typed
     * arrays of posts.
     */
    public static final Creator<FeedInfoModel> CREATOR = new Creator<FeedInfoModel>() {
        @Override
        public FeedInfoModel createFromParcel(Parcel source) {
            return new FeedInfoModel(source);
        }

        @Override
        public FeedInfoModel[] newArray(int size) {
            return new FeedInfoModel[size];
        }
    };
}
