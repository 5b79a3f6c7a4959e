/*
 * Holds one check-in reward configuration entry: day, type, count, two picture strings, and gift
 * and reward names. It implements Parcelable, so an entry can be written to a Parcel and rebuilt
 * by CREATOR. An unset int field is 0 and an unset string is null.
 */
package com.ixdevex.uplive.model.checkin;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckinConfigModel implements Parcelable {
    private int day;
    private int type;
    private int count;
    private String pic;
    private String checkedPic;
    private String giftName;
    private String rewardName;

    public CheckinConfigModel() {
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCheckedPic() {
        return this.checkedPic;
    }

    public void setCheckedPic(String checkedPic) {
        this.checkedPic = checkedPic;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getRewardName() {
        return this.rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /**
     * Field order must match writeToParcel exactly: three ints (day, type, count), then four
     * strings (pic, checkedPic, giftName, rewardName). A mismatch silently shifts values into the
     * wrong fields.
     */
    protected CheckinConfigModel(Parcel in) {
        this.day = in.readInt();
        this.type = in.readInt();
        this.count = in.readInt();
        this.pic = in.readString();
        this.checkedPic = in.readString();
        this.giftName = in.readString();
        this.rewardName = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeInt(this.type);
        dest.writeInt(this.count);
        dest.writeString(this.pic);
        dest.writeString(this.checkedPic);
        dest.writeString(this.giftName);
        dest.writeString(this.rewardName);
    }

    /**
     * Parcel uses this to rebuild entries; newArray returns an array of nulls of the given size.
     */
    public static final Creator<CheckinConfigModel> CREATOR = new Creator<CheckinConfigModel>() {
        @Override
        public CheckinConfigModel createFromParcel(Parcel source) {
            return new CheckinConfigModel(source);
        }

        @Override
        public CheckinConfigModel[] newArray(int size) {
            return new CheckinConfigModel[size];
        }
    };
}
