package unnamed;

/** Watching a live started. */
public class LiveWatchStartEvent {
}
