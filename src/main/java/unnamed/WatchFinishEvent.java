package unnamed;

/** Watching ended. */
public class WatchFinishEvent {
}
