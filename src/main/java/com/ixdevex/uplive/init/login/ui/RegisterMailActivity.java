/*
 * Hosts RegisterMailFragment by supplying it to BaseSimpleActivity through createFragment.
 */
package com.ixdevex.uplive.init.login.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.init.login.ui.fragment.RegisterMailFragment;

/** Registering with an e-mail address. */
public class RegisterMailActivity extends BaseSimpleActivity<RegisterMailFragment> {

    @Override
    public RegisterMailFragment createFragment() {
        return RegisterMailFragment.newInstance();
    }
}
