package unnamed;

/** The photo picking screens are to close. */
public class CloseEvent {
}
