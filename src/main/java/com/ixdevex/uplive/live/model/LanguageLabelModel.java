/*
 * Holds one room label, with its key, value, local name, numeric id and kind, and carries it
 * across a Parcel. The kind is written by constant name, not by number, and read back with
 * valueOf. The constructor that reads a Parcel must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.ixdevex.uplive.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LanguageLabelModel implements Parcelable {
    private String key;
    private String value;
    private String localName;
    private int labelId;
    private LabelType labelType;

    public LanguageLabelModel() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLocalName() {
        return this.localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public int getLabelId() {
        return this.labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public LabelType getLabelType() {
        return this.labelType;
    }

    public void setLabelType(LabelType labelType) {
        this.labelType = labelType;
    }

    /** What a label groups rooms by; each value is also the list view type of its group. */
    public enum LabelType {
        /**
         * Each constant's number is set explicitly and does not follow its declaration order;
         * LABEL has ordinal 0 but value 1.
         */
        LABEL(1), COUNTRY(2), NEARBY(3), VOICE(4), TALENT(5), BROADCAST(6), GAME(7), GAME_LIVE(8),
        COUNTRY_LATEST(9), COUNTRY_LATEST_HOST(10), COUNTRY_LATEST_HOST_HIGH_QUALITY(11),
        DISCOVER_GAME(12), DISCOVER_PK(13), DISCOVER_NEW(14), DISCOVER_MULTIPLE(15),
        DISCOVER_MULTIPLE_FIND(16), MULTIPLE_ONLINE(17), SOCIAL_NEARBY(18);

        private final int value;

        LabelType(int value) {
            this.value = value;
        }

        /**
         * Returns the explicit number, from 1 to 18, not the ordinal.
         */
        public int getValue() {
            return value;
        }
    }

    protected LanguageLabelModel(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.localName = in.readString();
        this.labelId = in.readInt();
        // valueOf throws IllegalArgumentException when the written name is no longer a constant,
        // for example after a rename between writing and reading.
        String labelTypeName = in.readString();
        this.labelType = labelTypeName == null ? null : LabelType.valueOf(labelTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.localName);
        dest.writeInt(this.labelId);
        // A null kind is written as a null string, which the reading constructor maps back to
        // null.
        dest.writeString(this.labelType == null ? null : this.labelType.name());
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<LanguageLabelModel> CREATOR = new Creator<LanguageLabelModel>() {
        @Override
        public LanguageLabelModel createFromParcel(Parcel source) {
            return new LanguageLabelModel(source);
        }

        @Override
        public LanguageLabelModel[] newArray(int size) {
            return new LanguageLabelModel[size];
        }
    };
}
