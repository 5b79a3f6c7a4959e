/*
 * Holds a day count and an enabled flag with getters and setters, and copies both through an
 * Android Parcel, the flag as a single byte.
 */
package com.ixdevex.uplive.model.checkin;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckinStatusModel implements Parcelable {
    private int checkinDays;
    private boolean checkinEnabled;

    public CheckinStatusModel() {
    }

    public int getCheckinDays() {
        return this.checkinDays;
    }

    public void setCheckinDays(int checkinDays) {
        this.checkinDays = checkinDays;
    }

    public boolean isCheckinEnabled() {
        return this.checkinEnabled;
    }

    public void setCheckinEnabled(boolean checkinEnabled) {
        this.checkinEnabled = checkinEnabled;
    }

    protected CheckinStatusModel(Parcel in) {
        this.checkinDays = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0, so the flag comes back
        // exactly as written, and it must stay second to match the write order.
        this.checkinEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero: neither field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.checkinDays);
        dest.writeByte(this.checkinEnabled ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CheckinStatusModel> CREATOR = new Creator<CheckinStatusModel>() {
        @Override
        public CheckinStatusModel createFromParcel(Parcel source) {
            return new CheckinStatusModel(source);
        }

        @Override
        public CheckinStatusModel[] newArray(int size) {
            return new CheckinStatusModel[size];
        }
    };
}
