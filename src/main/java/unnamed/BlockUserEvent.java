package unnamed;

/** A user was blocked. */
public class BlockUserEvent {
}
