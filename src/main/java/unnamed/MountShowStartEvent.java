package unnamed;

/** A mount animation started. */
public class MountShowStartEvent {
}
