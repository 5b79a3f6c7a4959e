package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment;

/** Choosing the user's number (once); back asks to save a changed number first. */
public class UNoEditActivity extends BaseSimpleActivity<UNoEditFragment> {

    @Override
    public UNoEditFragment createFragment() {
        return UNoEditFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.trySendConfirmMessage()) {
            super.onBackPressed();
        }
    }
}
