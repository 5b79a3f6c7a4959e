/*
 * Shell for SettingsFragment, obtained in createFragment from SettingsFragment.newInstance.
 */
package com.ixdevex.uplive.settings.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.SettingsFragment;

/** The settings screen. */
public class SettingsActivity extends BaseSimpleActivity<SettingsFragment> {

    @Override
    public SettingsFragment createFragment() {
        return SettingsFragment.newInstance();
    }
}
