/*
 * Holds one user's profile fields for the feed and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order, because a Parcel stores no field names. CREATOR is how the platform rebuilds an
 * instance. The list of official-auth protobuf messages travels as a count followed by each
 * message's serialized bytes: writeMessages writes it, and readMessages reads it back with
 * parseOrNull. The selected flag is not written to the parcel, so a rebuilt copy starts with it
 * false.
 */
package com.ixdevex.uplive.feed.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import java.util.ArrayList;
import java.util.List;

public class FeedUserModel implements Parcelable {
    private long uid;
    private String userName;
    private String avatar;
    private String countryCode;
    private int gender;
    private int vipLevel;
    private String premiumInfo;
    private String fixedAvartarFramInfo;
    private int officialAuth;
    private String officialAuthContent;
    /**
     * Can be null. The parcel keeps null apart from an empty list by writing a count of -1 for
     * null.
     */
    private List<ProfileInfoOuterClass.OfficialAuthInfo> officialAuthInfos;
    private boolean selected;

    public FeedUserModel() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPremiumInfo() {
        return this.premiumInfo;
    }

    public void setPremiumInfo(String premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public String getFixedAvartarFramInfo() {
        return this.fixedAvartarFramInfo;
    }

    public void setFixedAvartarFramInfo(String fixedAvartarFramInfo) {
        this.fixedAvartarFramInfo = fixedAvartarFramInfo;
    }

    public int getOfficialAuth() {
        return this.officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public String getOfficialAuthContent() {
        return this.officialAuthContent;
    }

    public void setOfficialAuthContent(String officialAuthContent) {
        this.officialAuthContent = officialAuthContent;
    }

    public List<ProfileInfoOuterClass.OfficialAuthInfo> getOfficialAuthInfos() {
        return this.officialAuthInfos;
    }

    public void setOfficialAuthInfos(List<ProfileInfoOuterClass.OfficialAuthInfo> officialAuthInfos) {
        this.officialAuthInfos = officialAuthInfos;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same place in
     * both, or every later value is read from the wrong position.
     */
    protected FeedUserModel(Parcel in) {
        this.uid = in.readLong();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.countryCode = in.readString();
        this.gender = in.readInt();
        this.vipLevel = in.readInt();
        this.premiumInfo = in.readString();
        this.fixedAvartarFramInfo = in.readString();
        this.officialAuth = in.readInt();
        this.officialAuthContent = in.readString();
        // Read last, matching the final writeMessages call in writeToParcel.
        this.officialAuthInfos = readMessages(in, ProfileInfoOuterClass.OfficialAuthInfo.parser());
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeString(this.countryCode);
        dest.writeInt(this.gender);
        dest.writeInt(this.vipLevel);
        dest.writeString(this.premiumInfo);
        dest.writeString(this.fixedAvartarFramInfo);
        dest.writeInt(this.officialAuth);
        dest.writeString(this.officialAuthContent);
        writeMessages(dest, this.officialAuthInfos);
    }

    private static void writeMessages(Parcel dest, List<? extends MessageLite> messages) {
        // The count comes first: -1 for a null list, otherwise the size, so readMessages can
        // rebuild a null, empty or full list. For example, two messages write 2 and then two byte
        // arrays.
        dest.writeInt(messages == null ? -1 : messages.size());
        if (messages != null) {
            for (MessageLite message : messages) {
                // Each message goes as one length-prefixed byte array, which createByteArray reads
                // back as a unit.
                dest.writeByteArray(message.toByteArray());
            }
        }
    }

    private static <M> List<M> readMessages(Parcel in, Parser<M> parser) {
        int size = in.readInt();
        // A negative count stands for a null list, as writeMessages writes it.
        if (size < 0) {
            return null;
        }
        // The capacity is the written count, but the result can hold fewer entries if some fail to
        // parse.
        List<M> messages = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            M message = parseOrNull(in.createByteArray(), parser);
            // Null or unparseable entries are dropped rather than stored as null. A count of 3
            // with one bad entry gives a list of 2, and the loop still consumes all three arrays
            // so later reads stay aligned.
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static <M> M parseOrNull(byte[] bytes, Parser<M> parser) {
        // createByteArray gives null where a null array was written; that case counts as no
        // message.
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
     * Used by the Parcel read methods to rebuild instances; newArray serves typed array reads.
     */
    public static final Creator<FeedUserModel> CREATOR = new Creator<FeedUserModel>() {
        @Override
        public FeedUserModel createFromParcel(Parcel source) {
            return new FeedUserModel(source);
        }

        @Override
        public FeedUserModel[] newArray(int size) {
            return new FeedUserModel[size];
        }
    };
}
