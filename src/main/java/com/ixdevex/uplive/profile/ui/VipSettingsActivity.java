package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.VipSettingsFragment;

/** The VIP user's privacy settings (hiding on rank lists, hiding follows). */
public class VipSettingsActivity extends BaseSimpleActivity<VipSettingsFragment> {

    @Override
    public VipSettingsFragment createFragment() {
        return new VipSettingsFragment();
    }
}
