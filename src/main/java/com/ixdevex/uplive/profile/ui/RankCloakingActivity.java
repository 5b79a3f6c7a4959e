package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.RankCloakingFragment;

/** The users the VIP user is hidden from on the rank lists. */
public class RankCloakingActivity extends BaseSimpleActivity<RankCloakingFragment> {

    @Override
    public RankCloakingFragment createFragment() {
        return new RankCloakingFragment();
    }
}
