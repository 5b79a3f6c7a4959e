/*
 * Shell for PkRankHistoryFragment; createFragment passes the base activity the fragment from its
 * static newInstance factory, without arguments.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.PkRankHistoryFragment;

/** Shows the PK rank history (PkRankHistoryFragment). */
public class PkRankHistoryActivity extends BaseSimpleActivity<PkRankHistoryFragment> {

    @Override
    public PkRankHistoryFragment createFragment() {
        return PkRankHistoryFragment.newInstance();
    }
}
