package unnamed;

/** The profile status changed. */
public class StatusEvent {
}
