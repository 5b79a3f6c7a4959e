package com.ixdevex.uplive.settings.ui;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.settings.ui.fragment.AboutFragment;

/** About the app: version, policies, cache, log upload. */
public class AboutActivity extends BaseSimpleActivity<AboutFragment> {

    @Override
    public AboutFragment createFragment() {
        return AboutFragment.newInstance();
    }

    /** The page asks for the storage permission itself; its answer goes back to the page. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
