/*
 * Shell for MemberDetailFragment: createFragment gets the fragment from the companion's
 * newInstance factory, and the activity adds no behaviour of its own.
 */
package com.ixdevex.uplive.profile.member;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The membership's benefits (MemberDetailFragment). */
public class MemberDetailActivity extends BaseSimpleActivity<MemberDetailFragment> {

    @Override
    public MemberDetailFragment createFragment() {
        return MemberDetailFragment.companion.newInstance();
    }
}
