package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.NickEditFragment;

/** Editing the user's nickname; back asks to save a changed name first. */
public class NickEditActivity extends BaseSimpleActivity<NickEditFragment> {

    @Override
    public NickEditFragment createFragment() {
        return NickEditFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.requestSubmit()) {
            super.onBackPressed();
        }
    }
}
