package com.ixdevex.uplive.model.checkin;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class CheckinInfoResponse implements Parcelable {
    private CheckinStatusModel status;
    private List<CheckinConfigModel> configs;

    public CheckinInfoResponse() {
    }

    public CheckinStatusModel getStatus() {
        return this.status;
    }

    public void setStatus(CheckinStatusModel status) {
        this.status = status;
    }

    public List<CheckinConfigModel> getConfigs() {
        return this.configs;
    }

    public void setConfigs(List<CheckinConfigModel> configs) {
        this.configs = configs;
    }

    protected CheckinInfoResponse(Parcel in) {
        this.status = in.readParcelable(CheckinStatusModel.class.getClassLoader());
        this.configs = in.createTypedArrayList(CheckinConfigModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.status, flags);
        dest.writeTypedList(this.configs);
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
