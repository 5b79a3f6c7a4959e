package unnamed;

/** An item changed. */
public class ItemEvent {
}
