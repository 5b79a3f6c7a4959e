package com.ixdevex.uplive.main.search;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The user search (opened from the live page's search button). */
public class SearchActivity extends BaseSimpleActivity<SearchFragment> {

    @Override
    public SearchFragment createFragment() {
        return SearchFragment.newInstance();
    }
}
