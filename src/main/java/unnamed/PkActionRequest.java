package unnamed;

/** A PK action the room hands to its PK holder: what to do (invite, accept, refuse, cancel...) and with whom. */
public class PkActionRequest {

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
