package unnamed;

/** A user's follow status changed; type 4 means now followed. */
public class FollowStatusEvent {

    private int type;
    private long uid;

    public FollowStatusEvent(int type, long uid) {
        this.type = type;
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }
}
