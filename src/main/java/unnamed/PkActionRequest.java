package unnamed;

/** A PK action the room hands to its PK holder: what to do (invite, accept, refuse, cancel...) and with whom. */
public class PkActionRequest {

    /** The host invites another host (uid) on air. */
    public static final int INVITE = 1;
    /** The invited host accepts the PK of the host (uid) who invited. */
    public static final int ACCEPT = 2;
    /** The invited host refuses it. */
    public static final int REFUSE = 3;

    private final int action;
    private final long uid;

    public PkActionRequest(int action, long uid) {
        this.action = action;
        this.uid = uid;
    }

    public int getAction() {
        return action;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "PkActionRequest{action=" + action + ", uid=" + uid + '}';
    }
}
