package unnamed;

/** Another name of FollowRequest (following a user of the room). */
public class LiveSeatState extends FollowRequest {

    public LiveSeatState(long uid, int source) {
        super(uid, source);
    }

    public LiveSeatState(long uid, int source, String targetName) {
        super(uid, source, targetName);
    }
}
