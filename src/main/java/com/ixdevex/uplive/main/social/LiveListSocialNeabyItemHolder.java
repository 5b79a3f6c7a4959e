/*
 * Binds rows of the nearby social list, where the country label's slot is used for the distance
 * instead. The constructor looks up a distance view and sets the location view, and bindCountry
 * decides which view carries the distance, or hides it.
 */
package com.ixdevex.uplive.main.social;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.AccountModeChecker;
import unnamed.FragmentPresenter2;

public final class LiveListSocialNeabyItemHolder extends LiveListSocialHolder {
    private TextView distanceView;  //距离

    public LiveListSocialNeabyItemHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        distanceView = itemView.findViewById(R.id.txtDistance);
        setLocationView(itemView.findViewById(R.id.txtLocation));
    }

    @Override
    public void bindCountry(LiveListModel liveListModel, int position) {
        // Distance is shown only when no location is on screen and the model has a non-empty
        // distance; for example, a visible location view sends the row to the hiding branch even
        // when a distance is present.
        if ((getLocationView() == null || getLocationView().getVisibility() != View.VISIBLE) && !TextUtils.isEmpty(liveListModel.getDistance())) {
            // When AccountModeChecker is active the separate distance view is used; otherwise the
            // country view is reused to hold the distance text.
            if(AccountModeChecker.isActive()) {
                if(distanceView != null) {
                    distanceView.setText(liveListModel.getDistance());
                    distanceView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(distanceView, View.VISIBLE);
                }
            } else {
                if(getCountryView() != null) {
                    getCountryView().setText(liveListModel.getDistance());
                }
                if(getCountryView() != null) {
                    getCountryView().setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(getCountryView(), View.VISIBLE);
                }
            }
        } else {
            // Text is cleared as well as hidden, so a reused row shows no stale distance once it
            // is made visible again.
            if(AccountModeChecker.isActive()) {
                if(distanceView != null) {
                    distanceView.setText("");
                    distanceView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(distanceView, View.GONE);
                }
            } else {
                if(getCountryView() != null) {
                    getCountryView().setText("");
                }
                if(getCountryView() != null) {
                    getCountryView().setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(getCountryView(), View.GONE);
                }
            }
        }
    }
}
