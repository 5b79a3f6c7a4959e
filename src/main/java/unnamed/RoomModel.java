package unnamed;

import com.ixdevex.uplive.proto.game.GameSkyRank;

/** A room of the balloon game's sky rank: its host, room, name, cover, whether it is live, its pokes. */
public class RoomModel {

    private final GameSkyRank.Room room;

    public RoomModel(GameSkyRank.Room room) {
        this.room = room;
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
