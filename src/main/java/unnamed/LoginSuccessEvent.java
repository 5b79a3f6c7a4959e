package unnamed;

/** A login succeeded. */
public class LoginSuccessEvent {
}
