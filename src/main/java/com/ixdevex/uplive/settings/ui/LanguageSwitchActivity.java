/*
 * Shell for LanguageSwitchFragment; createFragment returns it from the fragment's static
 * newInstance factory.
 */
package com.ixdevex.uplive.settings.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.LanguageSwitchFragment;

/** The app's language. */
public class LanguageSwitchActivity extends BaseSimpleActivity<LanguageSwitchFragment> {

    @Override
    public LanguageSwitchFragment createFragment() {
        return LanguageSwitchFragment.newInstance();
    }
}
