package com.ixdevex.uplive.model.db;

import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.model.json.TreasureInfo;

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

    /** The room's treasure (the big football) going on, null when none. */
    private TreasureInfo treasureInfo;
    /** The room asks for a bound phone before the user may chat. */
    private boolean phoneAuth;
    /** The loud speaker line the room shows on entry, null when none. */
    private LiveLoudSpeak loudSpeak;

    public TreasureInfo getTreasureInfo() {
        return treasureInfo;
    }

    public boolean getPhoneAuth() {
        return phoneAuth;
    }

    public LiveLoudSpeak getLoudSpeak() {
        return loudSpeak;
    }

}
