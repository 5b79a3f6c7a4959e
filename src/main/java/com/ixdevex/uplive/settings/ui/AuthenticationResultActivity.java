/*
 * Shell for AuthenticationResultFragment, built with new in createFragment. onNewIntent also
 * passes a later intent to the existing fragment.
 */
package com.ixdevex.uplive.settings.ui;

import android.content.Intent;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.AuthenticationResultFragment;

/** Where a real-name authentication stands; opened again, it shows the new state. */
public class AuthenticationResultActivity extends BaseSimpleActivity<AuthenticationResultFragment> {

    @Override
    public AuthenticationResultFragment createFragment() {
        return new AuthenticationResultFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras instead of
        // the launch ones.
        setIntent(intent);
        // The fragment may not exist yet, so it is checked before handleNewIntent is called.
        if (fragment != null) {
            fragment.handleNewIntent(intent);
        }
    }
}
