/*
 * Shell for WithdrawRecordsFragment; createFragment supplies it through the fragment's static
 * newInstance factory, with no arguments.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.WithdrawRecordsFragment;

/** The user's withdrawals. */
public class WithdrawRecordsActivity extends BaseSimpleActivity<WithdrawRecordsFragment> {

    @Override
    public WithdrawRecordsFragment createFragment() {
        return WithdrawRecordsFragment.newInstance();
    }
}
