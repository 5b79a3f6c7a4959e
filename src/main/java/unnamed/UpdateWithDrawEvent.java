package unnamed;

/** The withdrawal data changed. */
public class UpdateWithDrawEvent {
}
