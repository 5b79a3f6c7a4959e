/*
 * Shell for FocusFragment; createFragment returns FocusFragment.newInstance and the activity
 * overrides nothing else.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.FocusFragment;

/** The users the current user follows. */
public class FocusActivity extends BaseSimpleActivity<FocusFragment> {

    @Override
    public FocusFragment createFragment() {
        return FocusFragment.newInstance();
    }
}
