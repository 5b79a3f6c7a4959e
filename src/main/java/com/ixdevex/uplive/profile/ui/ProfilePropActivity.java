/*
 * Shell for ProfilePropFragment; createFragment returns the instance from the fragment's static
 * newInstance factory, with no extra behaviour.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.ProfilePropFragment;

/** The user's props (ProfilePropFragment). */
public class ProfilePropActivity extends BaseSimpleActivity<ProfilePropFragment> {

    @Override
    public ProfilePropFragment createFragment() {
        return ProfilePropFragment.newInstance();
    }
}
