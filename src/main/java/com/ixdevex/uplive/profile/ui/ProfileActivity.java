package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.ProfileOtherFragment;

/** A user's profile page (extras: uid, from, tab, avatar, backroominfo, autoRoom). */
public class ProfileActivity extends BaseSimpleActivity<ProfileOtherFragment> {

    @Override
    public ProfileOtherFragment createFragment() {
        return ProfileOtherFragment.newInstance();
    }
}
