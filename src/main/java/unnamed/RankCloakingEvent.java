package unnamed;

/** A user was hidden (1) from or shown (0) on the rank lists. */
public class RankCloakingEvent {

    private long uid;
    private int state;

    public RankCloakingEvent(long uid, int state) {
        this.uid = uid;
        this.state = state;
    }

    public long getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }
}
