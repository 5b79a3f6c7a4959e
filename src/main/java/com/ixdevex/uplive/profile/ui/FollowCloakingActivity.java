/*
 * Shell for FollowCloakingFragment; unlike most siblings, createFragment builds it directly with
 * its no-argument constructor.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.FollowCloakingFragment;

/** Hiding whom the VIP user follows. */
public class FollowCloakingActivity extends BaseSimpleActivity<FollowCloakingFragment> {

    @Override
    public FollowCloakingFragment createFragment() {
        return new FollowCloakingFragment();
    }
}
