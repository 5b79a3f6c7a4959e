package unnamed;

/** The gift panel is for one host. */
public class SingleAuthorEvent {

    private long uid;

    public SingleAuthorEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
