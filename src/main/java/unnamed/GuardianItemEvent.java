package unnamed;

/** A guardian item changed. */
public class GuardianItemEvent {
}
