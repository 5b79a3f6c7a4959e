package unnamed;

/** The tab information changed. */
public class TabInfoEvent {
}
