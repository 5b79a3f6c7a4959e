/*
 * Pairs a family with its IM group and parcels both as nested Parcelables. writeToParcel writes
 * family and then imGroup, and the Parcel constructor reads them back in that order. Either part
 * may be null: writeParcelable records the null and readParcelable returns it.
 */
package com.ixdevex.uplive.family.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyDetailModel implements Parcelable {
    private FamilyModel family;
    private IMGroupModel imGroup;

    public FamilyDetailModel() {
    }

    public FamilyModel getFamily() {
        return this.family;
    }

    public void setFamily(FamilyModel family) {
        this.family = family;
    }

    public IMGroupModel getImGroup() {
        return this.imGroup;
    }

    public void setImGroup(IMGroupModel imGroup) {
        this.imGroup = imGroup;
    }

    protected FamilyDetailModel(Parcel in) {
        // Each read uses the nested type's own class loader, so that type's CREATOR can be found
        // when unparceling.
        this.family = in.readParcelable(FamilyModel.class.getClassLoader());
        this.imGroup = in.readParcelable(IMGroupModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.family, flags);
        dest.writeParcelable(this.imGroup, flags);
    }

    public static final Creator<FamilyDetailModel> CREATOR = new Creator<FamilyDetailModel>() {
        @Override
        public FamilyDetailModel createFromParcel(Parcel source) {
            return new FamilyDetailModel(source);
        }

        @Override
        public FamilyDetailModel[] newArray(int size) {
            return new FamilyDetailModel[size];
        }
    };
}
