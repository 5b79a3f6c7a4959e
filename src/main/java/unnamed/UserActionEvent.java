package unnamed;

/** A user was followed or unfollowed. */
public class UserActionEvent {

    private long userId;

    public UserActionEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
