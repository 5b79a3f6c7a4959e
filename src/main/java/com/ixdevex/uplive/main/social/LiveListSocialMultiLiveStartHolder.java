package com.ixdevex.uplive.main.social;

import android.view.View;

import com.ixdevex.uplive.main.discover.LiveListMultiLiveStartHolder;

import unnamed.FragmentPresenter2;

/** The "start a multi-live" entry of the social list (a tap asks the presenter to start one). */
public class LiveListSocialMultiLiveStartHolder extends LiveListMultiLiveStartHolder {

    public LiveListSocialMultiLiveStartHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
