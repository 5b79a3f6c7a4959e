package com.ixdevex.uplive.init.login.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.init.login.ui.fragment.RegisterMobileEditPasswordFragment;

/** The second step of registering with a mobile number: its password. */
public class RegisterMobileEditPasswordActivity extends BaseSimpleActivity<RegisterMobileEditPasswordFragment> {

    @Override
    public RegisterMobileEditPasswordFragment createFragment() {
        return RegisterMobileEditPasswordFragment.newInstance();
    }
}
