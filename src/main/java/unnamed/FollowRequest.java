package unnamed;

/**
 * Following a user from the room: whom (uid and name) and from where (source). The source
 * {@link Companion#getSourceType()} is the follow offered when the viewer leaves a room, after
 * which the room closes.
 */
public class FollowRequest {

    public static final Companion Companion = new Companion();

    private final long uid;
    private int source;
    private final String targetName;

    public FollowRequest(long uid, int source) {
        this(uid, source, null);
    }

    public FollowRequest(long uid, int source, String targetName) {
        this.uid = uid;
        this.source = source;
        this.targetName = targetName;
    }

    public long getUid() {
        return uid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getTargetName() {
        return targetName;
    }

    public static final class Companion {
        /** The follow made while leaving the room. */
        public int getSourceType() {
            return 5;
        }
    }
}
