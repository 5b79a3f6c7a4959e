package unnamed;

/** The friend list changed. */
public class FriendListEvent {
}
