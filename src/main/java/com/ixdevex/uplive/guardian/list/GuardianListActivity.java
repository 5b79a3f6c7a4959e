package com.ixdevex.uplive.guardian.list;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The user's guardians and the hosts the user guards (the own tab's guardian row). */
public class GuardianListActivity extends BaseSimpleActivity<GuardianListFragment> {

    @Override
    public GuardianListFragment createFragment() {
        return GuardianListFragment.newInstance();
    }
}
