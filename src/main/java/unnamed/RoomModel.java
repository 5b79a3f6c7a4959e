package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.game.GameSkyRank;

/**
 * A room as a panel or a list shows it: what a gift panel is opened on (a short video: its post, the
 * dynamic), or a room of the balloon game's sky rank (its host, room, name, cover, whether it is
 * live, its pokes).
 */
public class RoomModel {

    private final FeedInfoModel dynamicInfo;
    private final GameSkyRank.Room room;

    public RoomModel(FeedInfoModel dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        this.room = GameSkyRank.Room.getDefaultInstance();
    }

    public RoomModel(GameSkyRank.Room room) {
        this.dynamicInfo = null;
        this.room = room;
    }

    public FeedInfoModel getDynamicInfo() {
        return dynamicInfo;
    }

    public long getUid() {
        return room.getUid();
    }

    public long getRoomId() {
        return room.getRoomId();
    }

    public String getRoomName() {
        return room.getRoomName();
    }

    public String getCoverUrl() {
        return room.getCoverUrl();
    }

    public String getAvatarUrl() {
        return room.getAvatarUrl();
    }

    /** 1 while the room is on air. */
    public int getLiveStatus() {
        return room.getLiveStatus();
    }

    public int getBadgeCount() {
        return room.getBadgeCount();
    }
}
