package unnamed;

/** An event for the live room tabs. */
public class TabEvent {
}
