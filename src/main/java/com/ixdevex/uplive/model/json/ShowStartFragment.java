package com.ixdevex.uplive.model.json;

import com.ixdevex.uplive.live.model.RoomInfoModel;

/** Asks the show's screen to bring back its start page for this room (to start again). */
public class ShowStartFragment {

    private final long roomId;
    private final RoomInfoModel roomInfoModel;

    public ShowStartFragment(long roomId, RoomInfoModel roomInfoModel) {
        this.roomId = roomId;
        this.roomInfoModel = roomInfoModel;
    }

    public long getRoomId() {
        return roomId;
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }
}
