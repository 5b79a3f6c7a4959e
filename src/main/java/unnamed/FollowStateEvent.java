package unnamed;

/** A follow state changed. */
public class FollowStateEvent {
}
