package unnamed;

/** A guest login succeeded. */
public class GuestLoginSuccessEvent {
}
