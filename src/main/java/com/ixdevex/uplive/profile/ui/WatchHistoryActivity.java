/*
 * Shell for WatchHistoryFragment; createFragment constructs it directly with its no-argument
 * constructor.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment;

/** The live rooms the user watched. */
public class WatchHistoryActivity extends BaseSimpleActivity<WatchHistoryFragment> {

    @Override
    public WatchHistoryFragment createFragment() {
        return new WatchHistoryFragment();
    }
}
