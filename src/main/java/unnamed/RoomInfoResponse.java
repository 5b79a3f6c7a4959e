package unnamed;

import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

/** The server's answer with the room's info; the room's parts hear it (e.g. its games' state). */
public class RoomInfoResponse extends ResponseBaseModel {

    private final RoomInfoModel roomInfo;

    public RoomInfoResponse(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }
}
