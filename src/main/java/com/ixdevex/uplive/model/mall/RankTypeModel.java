/*
 * Describes a ranking type selection: type strings and ints, selection and display flags, a uid
 * and a gift. It passes between components as a Parcelable. getType picks a display name from
 * typeName and rankType; the other getters return fields as stored. All sixteen fields travel
 * through the Parcel in one fixed order, shared by writeToParcel and the Parcel constructor.
 */
package com.ixdevex.uplive.model.mall;

import android.os.Parcel;
import android.os.Parcelable;

public class RankTypeModel implements Parcelable {
    private String rankType;
    private String typeName;
    private int type;
    private String subTypeName;
    private int subType;
    private String selectedRankType;
    private int tab;
    private long uid;
    /**
     * Six booleans in all; each is written to the Parcel as one byte.
     */
    private boolean showTab;
    private boolean showCountry;
    private boolean fromProfile;
    private boolean selected;
    private long giftId;
    private String giftPicUrl;
    private boolean topThreeSeparate;
    private boolean whiteBackground;

    /**
     * Leaves strings null, numbers 0 and flags false; getType then returns null, since both names
     * are null.
     */
    public RankTypeModel() {
    }

    public String getRankType() {
        return this.rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    /**
     * Setting typeName changes what getType returns, because typeName takes priority over
     * rankType.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSelectedRankType(String selectedRankType) {
        this.selectedRankType = selectedRankType;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setShowTab(boolean showTab) {
        this.showTab = showTab;
    }

    public void setShowCountry(boolean showCountry) {
        this.showCountry = showCountry;
    }

    public void setFromProfile(boolean fromProfile) {
        this.fromProfile = fromProfile;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftPicUrl(String giftPicUrl) {
        this.giftPicUrl = giftPicUrl;
    }

    public String getSubTypeName() {
        return this.subTypeName;
    }

    public String getSelectedRankType() {
        return this.selectedRankType;
    }

    public int getTab() {
        return this.tab;
    }

    public long getUid() {
        return this.uid;
    }

    public boolean isFromProfile() {
        return this.fromProfile;
    }

    public boolean isTopThreeSeparate() {
        return this.topThreeSeparate;
    }

    public boolean isWhiteBackground() {
        return this.whiteBackground;
    }

    /** The rank type's name (RankListManager.RankType#toString): the type name when set, else the rank type. */
    public String getType() {
        // Example: typeName "Gifts" with rankType "gift" gives "Gifts"; a null typeName gives
        // "gift". An empty typeName is not null, so it is returned as it is.
        return typeName != null ? typeName : rankType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only makes every later read get the wrong value or type.
     */
    protected RankTypeModel(Parcel in) {
        this.rankType = in.readString();
        this.typeName = in.readString();
        this.type = in.readInt();
        this.subTypeName = in.readString();
        this.subType = in.readInt();
        this.selectedRankType = in.readString();
        this.tab = in.readInt();
        this.uid = in.readLong();
        // A byte reads back as true for any nonzero value, matching the 1 or 0 written for each
        // flag.
        this.showTab = in.readByte() != 0;
        this.showCountry = in.readByte() != 0;
        this.fromProfile = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.giftId = in.readLong();
        this.giftPicUrl = in.readString();
        this.topThreeSeparate = in.readByte() != 0;
        this.whiteBackground = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which accepts null, so unset names and giftPicUrl come
        // back as null.
        dest.writeString(this.rankType);
        dest.writeString(this.typeName);
        dest.writeInt(this.type);
        dest.writeString(this.subTypeName);
        dest.writeInt(this.subType);
        dest.writeString(this.selectedRankType);
        dest.writeInt(this.tab);
        dest.writeLong(this.uid);
        dest.writeByte(this.showTab ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCountry ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromProfile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.giftId);
        dest.writeString(this.giftPicUrl);
        dest.writeByte(this.topThreeSeparate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.whiteBackground ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this static CREATOR to rebuild an instance through the protected Parcel
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<RankTypeModel> CREATOR = new Creator<RankTypeModel>() {
        @Override
        public RankTypeModel createFromParcel(Parcel source) {
            return new RankTypeModel(source);
        }

        @Override
        public RankTypeModel[] newArray(int size) {
            return new RankTypeModel[size];
        }
    };
}
