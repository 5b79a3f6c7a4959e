/*
 * Hosts RegisterEmailValidateFragment through BaseSimpleActivity, which obtains the screen's
 * single content fragment from createFragment.
 */
package com.ixdevex.uplive.init.login.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailValidateFragment;

/** The code mailed to a new e-mail address. */
public class RegisterEmailValidateActivity extends BaseSimpleActivity<RegisterEmailValidateFragment> {

    @Override
    public RegisterEmailValidateFragment createFragment() {
        return RegisterEmailValidateFragment.newInstance();
    }
}
