package unnamed;

/** A room's show ended: the room, its host and how many watched. */
public class LiveEndModel {

    private final long roomId;
    private final long anchorUid;
    private final long viewers;

    public LiveEndModel(long roomId, long anchorUid, long viewers) {
        this.roomId = roomId;
        this.anchorUid = anchorUid;
        this.viewers = viewers;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public long getViewers() {
        return viewers;
    }
}
