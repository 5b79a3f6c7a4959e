/*
 * Shell for WithdrawFragment; createFragment returns the fragment made by its static newInstance
 * factory.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.WithdrawFragment;

/** Withdrawing the host's cash (WithdrawFragment). */
public class WithdrawActivity extends BaseSimpleActivity<WithdrawFragment> {

    @Override
    public WithdrawFragment createFragment() {
        return WithdrawFragment.newInstance();
    }
}
