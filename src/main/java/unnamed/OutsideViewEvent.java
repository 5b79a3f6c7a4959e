package unnamed;

/** A tap landed outside a view. */
public class OutsideViewEvent {
}
