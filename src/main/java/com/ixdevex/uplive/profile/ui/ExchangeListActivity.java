/*
 * Shell for ExchangeListFragment; createFragment hands the base activity the fragment from its
 * static newInstance factory.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.ExchangeListFragment;

/** Exchanging coins for diamonds (ExchangeListFragment). */
public class ExchangeListActivity extends BaseSimpleActivity<ExchangeListFragment> {

    @Override
    public ExchangeListFragment createFragment() {
        return ExchangeListFragment.newInstance();
    }
}
