package com.ixdevex.uplive.model.json;

/** The extra JSON of an official host notice, tagged with the room it came to. */
public class OfficialAuthorInfo {
    private long roomId;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
