package com.ixdevex.uplive.main.hot;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The live rooms of one country (the "language" extra holds the country label). */
public class HotCountryActivity extends BaseSimpleActivity<HotCountryFragment> {

    @Override
    public HotCountryFragment createFragment() {
        return HotCountryFragment.newInstance();
    }
}
