package unnamed;

/** A user was blocked or unblocked. */
public class BlockEvent {
}
