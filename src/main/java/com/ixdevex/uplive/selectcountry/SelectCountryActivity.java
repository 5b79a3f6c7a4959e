package com.ixdevex.uplive.selectcountry;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The country picker; the country picked is posted as a LoginEvent.CountryCodeEvent. */
public class SelectCountryActivity extends BaseSimpleActivity<SelectCountryFragment> {

    @Override
    public SelectCountryFragment createFragment() {
        return SelectCountryFragment.newInstance();
    }
}
