package com.ixdevex.uplive.profile.ui;

import com.cia.lv.R;

import unnamed.SimplePageActivity;

/** The VIP settings page (its first-commit VipSettingsFragment waits for its VipSettingsManager). */
public class VipSettingsActivity extends SimplePageActivity {

    @Override
    protected int titleRes() {
        return R.string.vip_settings_page_title;
    }
}
