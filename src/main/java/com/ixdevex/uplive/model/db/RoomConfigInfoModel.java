package com.ixdevex.uplive.model.db;

public class RoomConfigInfoModel {
    private long roomId;

    public RoomConfigInfoModel() {
    }

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

}
