/*
 * Bundles a list of CheckinConfigModel entries with one CheckinStatusModel and moves the pair
 * through an Android Parcel. writeToParcel writes the list first and the status second, and the
 * Parcel constructor reads them back in that same order, so the two must change together or every
 * later read shifts.
 */
package com.ixdevex.uplive.model.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The check-in week (one config per day) and the user's check-in status. */
public class CheckinInfoResponse implements Parcelable {
    /**
     * Starts as an empty list, but setConfigs may store null; writeTypedList then writes a null
     * marker and createTypedArrayList gives back null, so readers should not assume a list after a
     * round trip.
     */
    private List<CheckinConfigModel> configs = new ArrayList<>();
    private CheckinStatusModel status;

    public CheckinInfoResponse() {
    }

    public List<CheckinConfigModel> getConfigs() {
        return configs;
    }

    public void setConfigs(List<CheckinConfigModel> configs) {
        this.configs = configs;
    }

    public CheckinStatusModel getStatus() {
        return status;
    }

    public void setStatus(CheckinStatusModel status) {
        this.status = status;
    }

    protected CheckinInfoResponse(Parcel in) {
        this.configs = in.createTypedArrayList(CheckinConfigModel.CREATOR);
        this.status = in.readParcelable(CheckinStatusModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.configs);
        dest.writeParcelable(this.status, flags);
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
