package unnamed;

/** The user logged out. */
public class LogoutEvent {
}
