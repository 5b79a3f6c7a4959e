/*
 * Shell for AuthenticationFragment; createFragment builds it directly with the no-argument
 * constructor.
 */
package com.ixdevex.uplive.settings.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.AuthenticationFragment;

/** Real-name authentication. */
public class AuthenticationActivity extends BaseSimpleActivity<AuthenticationFragment> {

    @Override
    public AuthenticationFragment createFragment() {
        return new AuthenticationFragment();
    }
}
