package com.ixdevex.uplive.main.discover;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;

import unnamed.FragmentPresenter2;

/** A room in a PK, as discover's PK section shows it (the card carries a PK mark). */
public class LiveListPkHolder extends LiveListDiscoverHolder {

    public LiveListPkHolder(FragmentPresenter2 manager, View itemView, String clickEvent) {
        super(manager, itemView, clickEvent, false);
    }

    @Override
    public void updateBottomPadding(LiveListModel data, int position) {
    }
}
