/*
 * Gives BaseSimpleActivity the fragment it hosts, a CheckinFragment from its no-argument factory.
 */
package com.ixdevex.uplive.checkin;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The daily check-in screen. */
public class CheckinActivity extends BaseSimpleActivity<CheckinFragment> {

    @Override
    public CheckinFragment createFragment() {
        return CheckinFragment.newInstance();
    }
}
