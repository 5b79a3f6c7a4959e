package com.ixdevex.uplive.main.discover;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;

import unnamed.FragmentPresenter2;

/** A game room's card in discover's horizontal game section. */
public class LiveListDiscoverGameHolder extends LiveListDiscoverHolder {

    public LiveListDiscoverGameHolder(FragmentPresenter2 manager, View itemView, String clickEvent) {
        super(manager, itemView, clickEvent, true);
    }

    /** Cards of a horizontal section keep the same padding. */
    @Override
    public void updateBottomPadding(LiveListModel data, int position) {
    }
}
