package com.ixdevex.uplive.main.discover;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The language sections of discover, from the "language" extra on. */
public class DiscoverLanguageActivity extends BaseSimpleActivity<DiscoverLanguageFragment> {

    @Override
    public DiscoverLanguageFragment createFragment() {
        return DiscoverLanguageFragment.newInstance();
    }
}
