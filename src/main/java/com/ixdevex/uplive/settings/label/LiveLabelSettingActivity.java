package com.ixdevex.uplive.settings.label;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The labels an anchor gives the live room. */
public class LiveLabelSettingActivity extends BaseSimpleActivity<LiveLabelSettingFragment> {

    @Override
    public LiveLabelSettingFragment createFragment() {
        return new LiveLabelSettingFragment();
    }
}
