package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.MemberFragment;

/** The membership page: whether the user is a member, and the subscriptions on offer. */
public class MemberActivity extends BaseSimpleActivity<MemberFragment> {

    @Override
    public MemberFragment createFragment() {
        return MemberFragment.companion.newInstance();
    }
}
