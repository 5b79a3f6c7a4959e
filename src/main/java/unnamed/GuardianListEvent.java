package unnamed;

/** The guardian list changed. */
public class GuardianListEvent {
}
