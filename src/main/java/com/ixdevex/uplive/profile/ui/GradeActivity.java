/*
 * Shell for GradeFragment, which createFragment obtains from GradeFragment.newInstance with no
 * arguments.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.GradeFragment;

/** The user's level and experience. */
public class GradeActivity extends BaseSimpleActivity<GradeFragment> {

    @Override
    public GradeFragment createFragment() {
        return GradeFragment.newInstance();
    }
}
