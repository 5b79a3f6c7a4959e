package unnamed;

import com.ixdevex.uplive.live.model.RoomInfoModel;

/** The anchor changed the live's settings (room info, cover); posted on the event bus. */
public class LiveStartEvent {

    private final RoomInfoModel roomInfo;
    private final String coverUrl;

    public LiveStartEvent(RoomInfoModel roomInfo, String coverUrl) {
        this.roomInfo = roomInfo;
        this.coverUrl = coverUrl;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
