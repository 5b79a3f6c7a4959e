package unnamed;

/** A setting was modified. */
public class ModifyEvent {
}
