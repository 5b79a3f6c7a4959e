package unnamed;

/** A tab was selected. */
public class TabSelectEvent {
}
