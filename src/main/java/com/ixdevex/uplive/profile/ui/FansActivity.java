/*
 * Shell for FansFragment, supplied to the base activity by createFragment through
 * FansFragment.newInstance.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.FansFragment;

/** The current user's fans. */
public class FansActivity extends BaseSimpleActivity<FansFragment> {

    @Override
    public FansFragment createFragment() {
        return FansFragment.newInstance();
    }
}
