/*
 * Hosts RegisterMobileResetPasswordFragment inside BaseSimpleActivity, which builds its content
 * fragment by calling createFragment.
 */
package com.ixdevex.uplive.init.login.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileResetPasswordFragment;

/** A new password for a mobile number. */
public class RegisterMobileResetPasswordActivity extends BaseSimpleActivity<RegisterMobileResetPasswordFragment> {

    @Override
    public RegisterMobileResetPasswordFragment createFragment() {
        return RegisterMobileResetPasswordFragment.newInstance();
    }
}
