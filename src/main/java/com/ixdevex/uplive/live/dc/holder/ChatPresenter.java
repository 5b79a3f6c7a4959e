package com.ixdevex.uplive.live.dc.holder;

import unnamed.BaseDanmakuFragment;
import unnamed.FragmentPresenter2;
import unnamed.LiveRoomBase;

/**
 * The room's part that routes the room's events to its chat views; when the room's gift list
 * changes it redraws the gifts it shows. (unnamed.ChatPresenter is the group chat's view.)
 */
public class ChatPresenter extends BaseDanmakuFragment {

    private final LiveRoomBase room;

    public ChatPresenter(FragmentPresenter2 manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
    }

    /** The room's gift list changed. */
    public void refreshGifts() {
        refresh();
    }
}
