package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment;

/** Shows the diamonds page (DiamondListFragment). */
public class DiamondListActivity extends BaseSimpleActivity<DiamondListFragment> {

    @Override
    public DiamondListFragment createFragment() {
        return DiamondListFragment.newInstance();
    }
}
