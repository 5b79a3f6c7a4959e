/*
 * Activity shell for BindMobileRewardFragment: createFragment supplies the fragment through its
 * static newInstance factory, and the activity adds nothing else.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.BindMobileRewardFragment;

/** The rewards for binding a phone (BindMobileRewardFragment). */
public class BindMobileRewardActivity extends BaseSimpleActivity<BindMobileRewardFragment> {

    @Override
    public BindMobileRewardFragment createFragment() {
        return BindMobileRewardFragment.newInstance();
    }
}
