package com.ixdevex.uplive.main.discover;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.List;

import unnamed.FragmentPresenter2;

/** A multi-live room's card in discover's multi-live section. */
public class LiveListMultiLiveHolder extends LiveListDiscoverHolder {

    public LiveListMultiLiveHolder(FragmentPresenter2 manager, View itemView, String clickEvent) {
        super(manager, itemView, clickEvent, false);
    }

    /** The rooms of the section, handed on with the room opened. */
    public void setRoomList(List<LiveListModel> rooms) {
        setItems(rooms);
    }

    @Override
    public void updateBottomPadding(LiveListModel data, int position) {
    }
}
