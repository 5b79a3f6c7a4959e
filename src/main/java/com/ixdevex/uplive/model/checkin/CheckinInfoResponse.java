package com.ixdevex.uplive.model.checkin;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckinInfoResponse implements Parcelable {

    public CheckinInfoResponse() {
    }

    protected CheckinInfoResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CheckinInfoResponse> CREATOR = new Creator<CheckinInfoResponse>() {
        @Override
        public CheckinInfoResponse createFromParcel(Parcel source) {
            return new CheckinInfoResponse(source);
        }

        @Override
        public CheckinInfoResponse[] newArray(int size) {
            return new CheckinInfoResponse[size];
        }
    };
}
