/*
 * Wraps BlackListFragment; the only override, createFragment, returns the fragment built by its
 * static newInstance factory.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.BlackListFragment;

/** The users the current user blocked (BlackListFragment). */
public class BlackListActivity extends BaseSimpleActivity<BlackListFragment> {

    @Override
    public BlackListFragment createFragment() {
        return BlackListFragment.newInstance();
    }
}
