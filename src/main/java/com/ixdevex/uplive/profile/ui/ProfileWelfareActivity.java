/*
 * Shell for ProfileWelfareFragment; the base activity gets it from createFragment, which calls the
 * static newInstance factory.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.ProfileWelfareFragment;

/** The welfare page (ProfileWelfareFragment). */
public class ProfileWelfareActivity extends BaseSimpleActivity<ProfileWelfareFragment> {

    @Override
    public ProfileWelfareFragment createFragment() {
        return ProfileWelfareFragment.newInstance();
    }
}
