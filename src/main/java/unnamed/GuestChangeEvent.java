package unnamed;

/** The guest state changed (a guest logged in or bound an account). */
public class GuestChangeEvent {
}
