package unnamed;

/** A live room is to close; source is the user who asked, if any. */
public class LiveRoomEvent {

    private long uid;
    private int type;
    private Long source;

    public LiveRoomEvent(long uid, int type, Long source) {
        this.uid = uid;
        this.type = type;
        this.source = source;
    }

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public Long getSource() {
        return source;
    }
}
