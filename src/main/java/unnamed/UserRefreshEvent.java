package unnamed;

/** A user's data is to be loaded again. */
public class UserRefreshEvent {

    private long uid;

    public UserRefreshEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
