/*
 * Shell for GiftSettingsFragment; createFragment constructs it directly with new, with no
 * arguments.
 */
package com.ixdevex.uplive.settings.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.GiftSettingsFragment;

/** The gift settings. */
public class GiftSettingsActivity extends BaseSimpleActivity<GiftSettingsFragment> {

    @Override
    public GiftSettingsFragment createFragment() {
        return new GiftSettingsFragment();
    }
}
