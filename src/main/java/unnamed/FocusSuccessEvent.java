package unnamed;

/** A follow succeeded. */
public class FocusSuccessEvent {
}
