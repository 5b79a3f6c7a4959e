/*
 * Wraps CashProfitsFragment; createFragment returns what the fragment's static newInstance factory
 * builds, with no extras passed.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.CashProfitsFragment;

/** The host's cash profits (CashProfitsFragment). */
public class CashProfitsActivity extends BaseSimpleActivity<CashProfitsFragment> {

    @Override
    public CashProfitsFragment createFragment() {
        return CashProfitsFragment.newInstance();
    }
}
