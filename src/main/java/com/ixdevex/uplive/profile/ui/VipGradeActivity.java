/*
 * Shell for VipGradeFragment; createFragment returns VipGradeFragment.newInstance and adds no
 * other behaviour.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.VipGradeFragment;

/** The VIP grades and what each gives. */
public class VipGradeActivity extends BaseSimpleActivity<VipGradeFragment> {

    @Override
    public VipGradeFragment createFragment() {
        return VipGradeFragment.newInstance();
    }
}
