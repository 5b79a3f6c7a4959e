package unnamed;

/** A post's status changed. */
public class FeedStatusEvent {
}
