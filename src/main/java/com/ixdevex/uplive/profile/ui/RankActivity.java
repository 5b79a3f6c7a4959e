package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.RankFragment;

/** The rank lists by rank type (extra: key). */
public class RankActivity extends BaseSimpleActivity<RankFragment> {

    @Override
    public RankFragment createFragment() {
        return RankFragment.newInstance();
    }
}
