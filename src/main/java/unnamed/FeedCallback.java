package unnamed;

/** A host that takes over when the feed message list goes full screen. */
public interface FeedCallback {
    void handleEvent();
}
