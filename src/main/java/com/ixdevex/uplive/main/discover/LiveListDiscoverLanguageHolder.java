package com.ixdevex.uplive.main.discover;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;

import unnamed.FragmentPresenter2;

/** A room's card in a language section of discover. */
public class LiveListDiscoverLanguageHolder extends LiveListDiscoverHolder {

    public LiveListDiscoverLanguageHolder(FragmentPresenter2 manager, View itemView, String clickEvent, boolean isLanguageHost) {
        super(manager, itemView, clickEvent, isLanguageHost);
    }

    /** Cards of a horizontal section keep the same padding. */
    @Override
    public void updateBottomPadding(LiveListModel data, int position) {
    }
}
