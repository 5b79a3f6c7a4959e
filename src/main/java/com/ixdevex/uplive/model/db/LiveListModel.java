/*
 * Holds one entry of a list of rooms: a room's ids and anchor profile, flags for how it streams, a
 * view type and position, and optional lists of labels, buttons, banners, followed users and news.
 * getRoomIdlongValue, getMultipleType and getBigAvatar compute their values from stored fields
 * instead of keeping their own, and parseChatAndLiveRoomJsonInfo fills an empty title or location
 * from the JSON in liveMsg. The Parcelable path writes the scalar fields in a fixed order, then
 * the three protobuf lists as length-prefixed byte arrays through writeMessages, which
 * readMessages reads back. bannerModels, followUserModels, languageLabelModel, news and pkInfo are
 * not written, so an instance rebuilt from a Parcel has them null.
 */
package com.ixdevex.uplive.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.ixdevex.uplive.main.news.model.NewsModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass.LiveLabel;
import java.util.ArrayList;
import java.util.List;

import unnamed.LabelLiveGroup;

public class LiveListModel implements Parcelable {
    private long uid;
    /**
     * Boxed so it can be null until setRoomId; getRoomId may return null, while getRoomIdlongValue
     * maps null to 0, and setRoomId takes a primitive, so it cannot put null back.
     */
    private Long roomId;
    private String username;
    private String avatar;
    private int gender;
    private String signature;
    private int grade;
    private String location;
    private String upliveCode;
    private String roomTitle;
    private String liveCoverUrl;
    private String borderPicUrl;
    private String distance;
    private String countryCode;
    private String countryLimit;
    private String vipLimit;
    private int officialAuth;
    private long fee;
    private long userRoomHisId;
    private String liveMsg;
    private boolean privateLiveFlag;
    private boolean voiceFlag;
    private boolean audioMode;
    private boolean landscape;
    private boolean hasAgreePay;
    private boolean multiLive;
    private boolean pking;
    private boolean rechargeLive;
    private int viewType;
    private String key;
    private boolean shouldShowHint;
    private int position;
    /**
     * These three lists hold protobuf messages, which are not Parcelable; writeMessages and
     * readMessages carry them as serialized bytes, and all three may be null.
     */
    private List<LiveLabel> labelModels;
    private List<LabelDetailInfo> labelDetailInfoList;
    private List<FeedHotList.Button> buttonList;
    /**
     * Neither this nor followUserModels, languageLabelModel or news is written to the Parcel.
     */
    private List<BannerModel> bannerModels;
    private List<FollowUserModel> followUserModels;
    private long onlineTotal;
    private String gameName;
    private LabelLiveGroup languageLabelModel;
    private List<NewsModel> news;
    /** The PK the room is in, as the list names it (null when none). */
    private PkInfo pkInfo;

    /** A room's PK as a list names it: its uuid. */
    public static class PkInfo {
        /**
         * Null until set; PkInfo is a plain class, not Parcelable, and pkInfo is not written to
         * the Parcel either.
         */
        private String pkUuid;

        public String getPkUuid() {
            return pkUuid;
        }

        public void setPkUuid(String pkUuid) {
            this.pkUuid = pkUuid;
        }
    }

    public PkInfo getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    /**
     * Leaves every list and reference field null, so callers of getLabelModels, getNews and the
     * other list getters must check for null.
     */
    public LiveListModel() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Long getRoomId() {
        return this.roomId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUpliveCode() {
        return this.upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public String getRoomTitle() {
        return this.roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getLiveCoverUrl() {
        return this.liveCoverUrl;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public String getBorderPicUrl() {
        return this.borderPicUrl;
    }

    public void setBorderPicUrl(String borderPicUrl) {
        this.borderPicUrl = borderPicUrl;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryLimit() {
        return this.countryLimit;
    }

    public void setCountryLimit(String countryLimit) {
        this.countryLimit = countryLimit;
    }

    public String getVipLimit() {
        return this.vipLimit;
    }

    public void setVipLimit(String vipLimit) {
        this.vipLimit = vipLimit;
    }

    public int getOfficialAuth() {
        return this.officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public long getFee() {
        return this.fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public long getUserRoomHisId() {
        return this.userRoomHisId;
    }

    public void setUserRoomHisId(long userRoomHisId) {
        this.userRoomHisId = userRoomHisId;
    }

    public String getLiveMsg() {
        return this.liveMsg;
    }

    public void setLiveMsg(String liveMsg) {
        this.liveMsg = liveMsg;
    }

    public boolean isPrivateLiveFlag() {
        return this.privateLiveFlag;
    }

    public void setPrivateLiveFlag(boolean privateLiveFlag) {
        this.privateLiveFlag = privateLiveFlag;
    }

    public boolean isVoiceFlag() {
        return this.voiceFlag;
    }

    public void setVoiceFlag(boolean voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public boolean isAudioMode() {
        return this.audioMode;
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    public boolean isLandscape() {
        return this.landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isHasAgreePay() {
        return this.hasAgreePay;
    }

    public void setHasAgreePay(boolean hasAgreePay) {
        this.hasAgreePay = hasAgreePay;
    }

    public boolean isMultiLive() {
        return this.multiLive;
    }

    public void setMultiLive(boolean multiLive) {
        this.multiLive = multiLive;
    }

    /** The room's multiple type as the room's parts read it: 1 a multi-guest live, 0 not. */
    public int getMultipleType() {
        // No field backs this; it follows multiLive, so setMultiLive(true) makes it return 1 and
        // nothing else changes it.
        return this.multiLive ? 1 : 0;
    }

    public boolean isPking() {
        return this.pking;
    }

    public void setPking(boolean pking) {
        this.pking = pking;
    }

    public boolean isRechargeLive() {
        return this.rechargeLive;
    }

    public void setRechargeLive(boolean rechargeLive) {
        this.rechargeLive = rechargeLive;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isShouldShowHint() {
        return this.shouldShowHint;
    }

    public void setShouldShowHint(boolean shouldShowHint) {
        this.shouldShowHint = shouldShowHint;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<LiveLabel> getLabelModels() {
        return this.labelModels;
    }

    public void setLabelModels(List<LiveLabel> labelModels) {
        this.labelModels = labelModels;
    }

    public List<LabelDetailInfo> getLabelDetailInfoList() {
        return this.labelDetailInfoList;
    }

    public void setLabelDetailInfoList(List<LabelDetailInfo> labelDetailInfoList) {
        this.labelDetailInfoList = labelDetailInfoList;
    }

    public List<FeedHotList.Button> getButtonList() {
        return this.buttonList;
    }

    public void setButtonList(List<FeedHotList.Button> buttonList) {
        this.buttonList = buttonList;
    }

    public List<BannerModel> getBannerModels() {
        return this.bannerModels;
    }

    public void setBannerModels(List<BannerModel> bannerModels) {
        this.bannerModels = bannerModels;
    }

    public List<FollowUserModel> getFollowUserModels() {
        return this.followUserModels;
    }

    public void setFollowUserModels(List<FollowUserModel> followUserModels) {
        this.followUserModels = followUserModels;
    }

    /** The room id, 0 while none is set. */
    public long getRoomIdlongValue() {
        // Unboxes by hand because assigning getRoomId() to a long throws NullPointerException
        // while roomId is null; a stored id of 0 and no id both give 0 here.
        return roomId == null ? 0L : roomId;
    }

    /** Viewers in the room now. */
    public long getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(long onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    /** The game the anchor plays live, if any. */
    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /** The cover at full size: the room's cover, else the anchor's avatar. */
    public String getBigAvatar() {
        // Only null or zero-length counts as missing: a cover of "" falls back to avatar, but a
        // cover of " " is returned as it is, and if both are null the result is null.
        return liveCoverUrl == null || liveCoverUrl.isEmpty() ? avatar : liveCoverUrl;
    }

    /** A discover section row: its label and rooms. */
    public LabelLiveGroup getLanguageLabelModel() {
        return languageLabelModel;
    }

    public void setLanguageLabelModel(LabelLiveGroup languageLabelModel) {
        this.languageLabelModel = languageLabelModel;
    }

    /** The news row of the hot list: the news items it passes through. */
    public List<NewsModel> getNews() {
        // Returns the stored list itself, not a copy, so changes made through it show in this
        // object.
        return news;
    }

    public void setNews(List<NewsModel> news) {
        this.news = news;
    }

    /**
     * Reads the room's message (liveMsg, a JSON object) into the fields that the social rows show
     * and the room lacks: its title ("title") and the anchor's place ("location").
     */
    public void parseChatAndLiveRoomJsonInfo() {
        // Skips parsing unless liveMsg, after trimming, starts with a brace, so null, plain text
        // or a JSON array return at once; e.g. ' {"title":"A"}' goes on, 'hello' does not.
        if (liveMsg == null || !liveMsg.trim().startsWith("{")) {
            return;
        }
        try {
            // Gson's parse throws a JsonSyntaxException on malformed text and getAsJsonObject
            // throws IllegalStateException for a non-object; both are RuntimeExceptions, so the
            // catch below takes them.
            com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(liveMsg).getAsJsonObject();
            // Only fills an empty field, so a title already set wins: with roomTitle "" and
            // liveMsg {"title":"Night"} it becomes Night, while a roomTitle of Day stays Day; a
            // numeric title such as 5 becomes "5".
            if ((roomTitle == null || roomTitle.isEmpty()) && json.has("title")) {
                // getAsString throws for a JSON null or a nested object; since title and location
                // share one try, that failure also leaves location unread.
                roomTitle = json.get("title").getAsString();
            }
            if ((location == null || location.isEmpty()) && json.has("location")) {
                location = json.get("location").getAsString();
            }
        } catch (RuntimeException e) {
            // a message that is not JSON leaves the fields as they are
        }
    }

    /**
     * Takes a primitive that is boxed on assignment, so after any call getRoomId is non-null.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it, with the three protobuf lists
     * last; adding a field means adding it at the same spot on both sides.
     */
    protected LiveListModel(Parcel in) {
        this.uid = in.readLong();
        // readValue pairs with writeValue, which stores a type tag first, so a null roomId
        // survives the round trip.
        this.roomId = (Long) in.readValue(Long.class.getClassLoader());
        this.username = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.signature = in.readString();
        this.grade = in.readInt();
        this.location = in.readString();
        this.upliveCode = in.readString();
        this.roomTitle = in.readString();
        this.liveCoverUrl = in.readString();
        this.borderPicUrl = in.readString();
        this.distance = in.readString();
        this.countryCode = in.readString();
        this.countryLimit = in.readString();
        this.vipLimit = in.readString();
        this.officialAuth = in.readInt();
        this.fee = in.readLong();
        this.userRoomHisId = in.readLong();
        this.liveMsg = in.readString();
        // Each flag is one byte, 1 or 0 as written below; any nonzero byte reads as true.
        this.privateLiveFlag = in.readByte() != 0;
        this.voiceFlag = in.readByte() != 0;
        this.audioMode = in.readByte() != 0;
        this.landscape = in.readByte() != 0;
        this.hasAgreePay = in.readByte() != 0;
        this.multiLive = in.readByte() != 0;
        this.pking = in.readByte() != 0;
        this.rechargeLive = in.readByte() != 0;
        this.viewType = in.readInt();
        this.key = in.readString();
        this.shouldShowHint = in.readByte() != 0;
        this.position = in.readInt();
        this.onlineTotal = in.readLong();
        this.gameName = in.readString();
        // Must follow the writeMessages calls in order, labelModels, labelDetailInfoList,
        // buttonList, each with its own message's parser; a list whose bytes fail to parse comes
        // back shorter, not as an error.
        this.labelModels = readMessages(in, LiveLabel.parser());
        this.labelDetailInfoList = readMessages(in, LabelDetailInfo.parser());
        this.buttonList = readMessages(in, FeedHotList.Button.parser());
    }

    @Override
    public int describeContents() {
        // Zero: no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeValue(this.roomId);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeString(this.signature);
        dest.writeInt(this.grade);
        dest.writeString(this.location);
        dest.writeString(this.upliveCode);
        dest.writeString(this.roomTitle);
        dest.writeString(this.liveCoverUrl);
        dest.writeString(this.borderPicUrl);
        dest.writeString(this.distance);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryLimit);
        dest.writeString(this.vipLimit);
        dest.writeInt(this.officialAuth);
        dest.writeLong(this.fee);
        dest.writeLong(this.userRoomHisId);
        dest.writeString(this.liveMsg);
        dest.writeByte(this.privateLiveFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.audioMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.landscape ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAgreePay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiLive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rechargeLive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.viewType);
        dest.writeString(this.key);
        dest.writeByte(this.shouldShowHint ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeLong(this.onlineTotal);
        dest.writeString(this.gameName);
        // Protobuf messages are written as serialized bytes, since they cannot go into the Parcel
        // as objects.
        writeMessages(dest, this.labelModels);
        writeMessages(dest, this.labelDetailInfoList);
        writeMessages(dest, this.buttonList);
    }

    private static void writeMessages(Parcel dest, List<? extends MessageLite> messages) {
        // A size of -1 marks a null list, so the reader can tell it from an empty one: null writes
        // only -1, an empty list writes 0, and [a, b] writes 2 then two byte arrays. Each element
        // must be non-null, since toByteArray is called on it.
        dest.writeInt(messages == null ? -1 : messages.size());
        if (messages != null) {
            for (MessageLite message : messages) {
                // writeByteArray stores the length before the bytes, which lets createByteArray
                // take each message back as its own array.
                dest.writeByteArray(message.toByteArray());
            }
        }
    }

    private static <M> List<M> readMessages(Parcel in, Parser<M> parser) {
        int size = in.readInt();
        // A negative size restores the null list written for a null input.
        if (size < 0) {
            return null;
        }
        // Every one of the size arrays is read even when parsing fails, which keeps the Parcel
        // position right for the next list; failed messages are dropped, so three written with one
        // corrupt gives two.
        List<M> messages = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            M message = parseOrNull(in.createByteArray(), parser);
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static <M> M parseOrNull(byte[] bytes, Parser<M> parser) {
        // createByteArray gives null for an array written as null; writeMessages never writes one,
        // but null still maps to a skipped element.
        if (bytes == null) {
            return null;
        }
        try {
            // A zero-length array parses to a message with every field at its default, not to
            // null.
            return parser.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            // Malformed bytes give null, which readMessages drops instead of failing the whole
            // object.
            return null;
        }
    }

    /**
     * Parcel finds this public static CREATOR to rebuild instances; newArray serves typed arrays.
     */
    public static final Creator<LiveListModel> CREATOR = new Creator<LiveListModel>() {
        @Override
        public LiveListModel createFromParcel(Parcel source) {
            return new LiveListModel(source);
        }

        @Override
        public LiveListModel[] newArray(int size) {
            return new LiveListModel[size];
        }
    };
}
