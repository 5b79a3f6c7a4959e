package unnamed;

/** A list changed. */
public class ListEvent {
}
