package unnamed;

/** A guest became a full account. */
public class GuestChangeSuccessEvent {
}
