package unnamed;

/** The screen is to close. */
public class FinishEvent {
}
