package com.ixdevex.uplive.main.social;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;

/** A room card of the nearby section: the anchor's distance in place of the country. */
public class LiveListSocialNearbyHolder extends LiveListSocialHolder {

    private final TextView distanceView;

    public LiveListSocialNearbyHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        distanceView = itemView.findViewById(R.id.txtDistance);
    }

    /** The rooms of the section, which a tap hands on with the room. */
    public void setNearbyList(List<LiveListModel> nearbyList) {
        datas = nearbyList;
    }

    @Override
    public void bindCountry(LiveListModel liveListModel, int position) {
        distanceView.setText(liveListModel.getDistance());
        distanceView.setVisibility(TextUtils.isEmpty(liveListModel.getDistance()) ? View.GONE : View.VISIBLE);
    }
}
