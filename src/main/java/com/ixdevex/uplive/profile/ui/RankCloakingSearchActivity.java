package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.RankCloakingSearchFragment;

/** Adding users to the rank cloaking list (answers 301 when one was added). */
public class RankCloakingSearchActivity extends BaseSimpleActivity<RankCloakingSearchFragment> {

    @Override
    public RankCloakingSearchFragment createFragment() {
        return new RankCloakingSearchFragment();
    }
}
