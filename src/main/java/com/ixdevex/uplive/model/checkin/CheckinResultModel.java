/*
 * Holds a reward type, an amount, two strings (a gift name and an image URL) and two day counts
 * with plain getters and setters, and copies all six through an Android Parcel.
 */
package com.ixdevex.uplive.model.checkin;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckinResultModel implements Parcelable {
    private int rewardType;
    private long amount;
    private String giftName;
    private String imageUrl;
    private int checkinDays;
    private int continuousDays;

    public CheckinResultModel() {
    }

    public int getRewardType() {
        return this.rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public long getAmount() {
        return this.amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCheckinDays() {
        return this.checkinDays;
    }

    public void setCheckinDays(int checkinDays) {
        this.checkinDays = checkinDays;
    }

    public int getContinuousDays() {
        return this.continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, long, string, string, int, int.
     * Reordering either side alone makes every later read take the wrong bytes, for example an int
     * read where amount's long was written.
     */
    protected CheckinResultModel(Parcel in) {
        this.rewardType = in.readInt();
        this.amount = in.readLong();
        // readString gives back null for a string written as null, so an unset giftName or
        // imageUrl stays null rather than becoming empty.
        this.giftName = in.readString();
        this.imageUrl = in.readString();
        this.checkinDays = in.readInt();
        this.continuousDays = in.readInt();
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so there is no special content to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rewardType);
        dest.writeLong(this.amount);
        dest.writeString(this.giftName);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.checkinDays);
        dest.writeInt(this.continuousDays);
    }

    /**
     * Parcel finds this public static CREATOR to rebuild instances; newArray serves typed arrays
     * of them.
     */
    public static final Creator<CheckinResultModel> CREATOR = new Creator<CheckinResultModel>() {
        @Override
        public CheckinResultModel createFromParcel(Parcel source) {
            return new CheckinResultModel(source);
        }

        @Override
        public CheckinResultModel[] newArray(int size) {
            return new CheckinResultModel[size];
        }
    };
}
