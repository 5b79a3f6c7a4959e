package unnamed;

/** The feed changed. */
public class FeedEvent {
}
