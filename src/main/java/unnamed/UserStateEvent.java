package unnamed;

/** The user state changed. */
public class UserStateEvent {
}
