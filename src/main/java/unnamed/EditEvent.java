package unnamed;

/** A profile edit was made. */
public class EditEvent {
}
