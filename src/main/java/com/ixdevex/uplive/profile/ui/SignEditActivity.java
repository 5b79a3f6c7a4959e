package com.ixdevex.uplive.profile.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.SignEditFragment;

/** Editing the user's signature; back asks to save a changed signature first. */
public class SignEditActivity extends BaseSimpleActivity<SignEditFragment> {

    @Override
    public SignEditFragment createFragment() {
        return SignEditFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.trySendConfirmMessage()) {
            super.onBackPressed();
        }
    }
}
