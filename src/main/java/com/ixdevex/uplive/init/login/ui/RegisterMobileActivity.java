/*
 * Hosts RegisterMobileFragment through BaseSimpleActivity and passes two activity events to it: a
 * new intent makes the fragment reload its data, and Back does nothing while the fragment is full
 * screen.
 */
package com.ixdevex.uplive.init.login.ui;

import android.content.Intent;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileFragment;

/** The first step of registering (or logging in) with a mobile number. */
public class RegisterMobileActivity extends BaseSimpleActivity<RegisterMobileFragment> {

    @Override
    public RegisterMobileFragment createFragment() {
        return RegisterMobileFragment.newInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // super must run first so the activity handles the intent before the fragment reloads.
        super.onNewIntent(intent);
        if (fragment != null) {
            fragment.reloadData();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.isFullScreen()) {
            // Returning without calling super keeps the activity open.
            return;
        }
        super.onBackPressed();
    }
}
