package unnamed;

/** The login screen is to close. */
public class CloseLoginEvent {
}
