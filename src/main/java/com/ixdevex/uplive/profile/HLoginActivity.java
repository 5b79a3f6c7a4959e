package com.ixdevex.uplive.profile;

import android.os.Bundle;

import com.ixdevex.uplive.base.BaseUpActivity;

import unnamed.LoginRedirector;

/**
 * The sign-in through the phone maker's account: that sign-in service is not available here, so
 * the screen reports the sign-in as cancelled and closes.
 */
public class HLoginActivity extends BaseUpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginRedirector.callback != null) {
            LoginRedirector.callback.onCancel();
        }
        finish();
    }
}
