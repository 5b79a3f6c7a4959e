/*
 * Holds a banner's type, link and image, which travel between Android components as a Parcel and
 * drive navigation through the static jumpByType. Parceling writes and reads the three fields in
 * one fixed order, so the Parcel constructor and writeToParcel must change together.
 */
package com.ixdevex.uplive.model.json;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;

public class BannerModel implements Parcelable {
    private int type;
    private String jump;
    private String image;

    public BannerModel() {
    }

    /**
     * Opens a banner's link by its type, as the home banners do: 0 a user's profile (a numeric
     * link) or an in-app web page, 1 and 2 the link outside the app. The position and source say
     * where the banner was shown.
     */
    public static void jumpByType(FragmentPresenter2 presenter, BannerModel banner, int position, int source) {
        String link = banner.getJump();
        // isEmpty covers both a null and an empty link, so in either case nothing opens, whatever
        // the type.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (banner.getType() == 0) {
            // isDigitsOnly chooses between a uid and a URL. For example, "12345" goes to
            // openProfileByUid as 12345L, while "a/b" goes to openWebViewWithUrl. A digit string
            // beyond the long range makes Long.parseLong throw NumberFormatException.
            if (TextUtils.isDigitsOnly(link)) {
                AppNavigator.openProfileByUid(presenter.getContext(), Long.parseLong(link));
            } else {
                AppNavigator.openWebViewWithUrl(presenter.getContext(), link);
            }
        } else if (banner.getType() == 1 || banner.getType() == 2) {
            // The system picks the app that handles the link's scheme. Types other than 0, 1 and 2
            // fall through without any action.
            presenter.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJump() {
        return this.jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Reads type, jump and image in the same order writeToParcel wrote them.
     */
    protected BannerModel(Parcel in) {
        this.type = in.readInt();
        this.jump = in.readString();
        this.image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.jump);
        dest.writeString(this.image);
    }

    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel source) {
            return new BannerModel(source);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };
}
