package unnamed;

/** The block list changed. */
public class BlackListChangedEvent {
}
