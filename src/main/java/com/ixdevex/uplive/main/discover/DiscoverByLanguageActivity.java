package com.ixdevex.uplive.main.discover;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The live rooms of the label in the "language" extra (a talent, voice or broadcast label). */
public class DiscoverByLanguageActivity extends BaseSimpleActivity<DiscoverByLanguageFragment> {

    @Override
    public DiscoverByLanguageFragment createFragment() {
        return DiscoverByLanguageFragment.newInstance();
    }
}
