package unnamed;

/** The feed is to be loaded again. */
public class FeedRefreshEvent {
}
