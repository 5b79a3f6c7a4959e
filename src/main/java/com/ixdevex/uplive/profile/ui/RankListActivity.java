package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.RankListFragment;

/** Shows the rank list of the "rankTypeModel" extra (RankListFragment). */
public class RankListActivity extends BaseSimpleActivity<RankListFragment> {

    @Override
    public RankListFragment createFragment() {
        return RankListFragment.newInstance(false);
    }
}
