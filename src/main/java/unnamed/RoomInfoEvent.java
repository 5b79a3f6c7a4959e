package unnamed;

import com.ixdevex.uplive.live.model.RoomInfoModel;

/** The room's info reached a part of the room (the room entered or its info changed). */
public class RoomInfoEvent {

    private final RoomInfoModel roomInfo;

    public RoomInfoEvent(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }
}
