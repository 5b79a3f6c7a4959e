package unnamed;

/** A mode changed. */
public class ModeStateEvent {
}
