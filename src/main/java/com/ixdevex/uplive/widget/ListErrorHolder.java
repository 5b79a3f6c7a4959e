package com.ixdevex.uplive.widget;

import android.view.View;

import com.cia.lv.R;

import unnamed.FragmentPresenter2;

/** The error row of a list screen (layoutListError in its layout), hidden while the list shows. */
public class ListErrorHolder {

    private final View errorView;

    public ListErrorHolder(FragmentPresenter2 manager, View rootView) {
        errorView = rootView.findViewById(R.id.layoutListError);
        errorView.setVisibility(View.GONE);
    }
}
