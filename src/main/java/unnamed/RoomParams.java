package unnamed;

/** The room a host's page was opened for, before its info came back. */
public class RoomParams {

    private final long roomId;

    public RoomParams(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
