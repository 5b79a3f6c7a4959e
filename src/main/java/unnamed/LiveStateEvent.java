package unnamed;

/** The live state changed. */
public class LiveStateEvent {
}
