/*
 * Hosts RegisterEmailBackPasswordFragment inside BaseSimpleActivity, which takes its content
 * fragment from createFragment; the fragment carries the screen's behaviour.
 */
package com.ixdevex.uplive.init.login.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.init.login.ui.fragment.RegisterEmailBackPasswordFragment;

/** A new password for an e-mail account. */
public class RegisterEmailBackPasswordActivity extends BaseSimpleActivity<RegisterEmailBackPasswordFragment> {

    @Override
    public RegisterEmailBackPasswordFragment createFragment() {
        return RegisterEmailBackPasswordFragment.newInstance();
    }
}
