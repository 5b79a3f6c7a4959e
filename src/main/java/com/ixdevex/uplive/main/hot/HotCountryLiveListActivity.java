package com.ixdevex.uplive.main.hot;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The live rooms of the label in the "language" extra (a country, the PK or new rooms of discover). */
public class HotCountryLiveListActivity extends BaseSimpleActivity<HotCountryLiveListFragment> {

    @Override
    public HotCountryLiveListFragment createFragment() {
        return HotCountryLiveListFragment.newInstance();
    }
}
