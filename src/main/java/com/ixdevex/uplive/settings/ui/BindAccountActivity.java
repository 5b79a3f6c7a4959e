/*
 * Shell for BindAccountFragment, built by its newInstance factory. On destroy it has the fragment
 * release its presenter.
 */
package com.ixdevex.uplive.settings.ui;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.BindAccountFragment;

/** The accounts (mobile, e-mail, social) bound to the user's account. */
public class BindAccountActivity extends BaseSimpleActivity<BindAccountFragment> {

    @Override
    public BindAccountFragment createFragment() {
        return BindAccountFragment.newInstance();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the fragment field is still set; it is skipped if no
        // fragment was created.
        if (fragment != null) {
            fragment.releasePresenter();
        }
        super.onDestroy();
    }
}
