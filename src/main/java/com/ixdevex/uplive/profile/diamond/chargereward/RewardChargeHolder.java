package com.ixdevex.uplive.profile.diamond.chargereward;

import android.app.Activity;
import android.view.View;

import com.cia.lv.R;
import com.ixdevex.uplive.checkin.CheckinActivity;

import unnamed.ActivityNavigator;

/**
 * The recharge page's check-in reward row, shown while the user has a check-in reward to collect
 * (the page makes it only then): a tap opens the check-in page.
 */
public class RewardChargeHolder {

    public RewardChargeHolder(View pageView, Activity activity) {
        View row = pageView.findViewById(R.id.txtCheckinReward);
        row.setVisibility(View.VISIBLE);
        row.setOnClickListener(v -> ActivityNavigator.start(activity, CheckinActivity.class));
    }
}
