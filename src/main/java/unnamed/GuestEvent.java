package unnamed;

/** A guest finished registering. */
public class GuestEvent {
}
