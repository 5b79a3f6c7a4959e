package unnamed;

/** An empty list asks to load again. */
public class EmptyRetryEvent {
}
