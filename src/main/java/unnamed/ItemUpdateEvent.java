package unnamed;

/** An item was updated. */
public class ItemUpdateEvent {
}
