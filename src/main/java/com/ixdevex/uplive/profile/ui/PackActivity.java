package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.MyPackFragment;

/** The props of the pack (MyPackFragment): those in use, or the expired ones (the "expired" extra). */
public class PackActivity extends BaseSimpleActivity<MyPackFragment> {

    @Override
    public MyPackFragment createFragment() {
        return MyPackFragment.newInstance(getIntent().getBooleanExtra("expired", false));
    }
}
