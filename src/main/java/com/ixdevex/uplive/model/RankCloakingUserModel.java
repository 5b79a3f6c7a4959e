/*
 * Extends the followed-user model with a cloaked flag that survives parceling, written as a single
 * byte after all of the superclass's fields.
 */
package com.ixdevex.uplive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdevex.uplive.model.user.FollowUserModel;

public class RankCloakingUserModel extends FollowUserModel {
    private boolean cloaked = false;

    /**
     * Lets a parcel be rebuilt as this subtype, so the cloaked flag is read back instead of lost.
     */
    public static final Parcelable.Creator<RankCloakingUserModel> CREATOR = new Parcelable.Creator<RankCloakingUserModel>() {
        @Override
        public RankCloakingUserModel createFromParcel(Parcel source) {
            return new RankCloakingUserModel(source);
        }

        @Override
        public RankCloakingUserModel[] newArray(int size) {
            return new RankCloakingUserModel[size];
        }
    };

    @Override
    public boolean isCloaked() {
        return cloaked;
    }

    @Override
    public void setCloaked(boolean cloaked) {
        this.cloaked = cloaked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.cloaked ? (byte) 1 : (byte) 0);
    }
    
    public RankCloakingUserModel() {
    }

    public RankCloakingUserModel(Parcel in) {
        super(in);
        // Must run after super(in) has consumed the superclass fields, matching the write order;
        // any nonzero byte means cloaked.
        this.cloaked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
