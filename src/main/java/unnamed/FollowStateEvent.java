package unnamed;

/** A follow state changed: the user followed (or unfollowed) the user with the uid. */
public class FollowStateEvent {
    private long uid;
    private boolean followed;

    public FollowStateEvent() {
    }

    public FollowStateEvent(long uid, boolean followed) {
        this.uid = uid;
        this.followed = followed;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFollowed() {
        return followed;
    }
}
