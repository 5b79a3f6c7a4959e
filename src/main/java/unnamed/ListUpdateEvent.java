package unnamed;

/** A list was updated. */
public class ListUpdateEvent {
}
