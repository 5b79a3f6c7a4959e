/*
 * Shell for NotificationSettingsFragment; createFragment builds it with the fragment's no-argument
 * constructor and adds nothing else.
 */
package com.ixdevex.uplive.settings.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.NotificationSettingsFragment;

/** The notification settings. */
public class NotificationSettingsActivity extends BaseSimpleActivity<NotificationSettingsFragment> {

    @Override
    public NotificationSettingsFragment createFragment() {
        return new NotificationSettingsFragment();
    }
}
