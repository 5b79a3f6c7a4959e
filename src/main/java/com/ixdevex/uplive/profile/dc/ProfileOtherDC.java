package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import unnamed.FragmentPresenter2;

/** Another name of ProfileOtherDC2, the profile page's view. */
public class ProfileOtherDC extends ProfileOtherDC2 {

    public ProfileOtherDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, long userId, String entryFrom) {
        super(presenter, inflater, container, userId, entryFrom);
    }

    /** A birthday was changed elsewhere: the page reads the profile again (10014). */
    public void onBirthEdited() {
        presenter.sendEmptyMessage(10014);
    }
}
