package unnamed;

/** Another room is to be watched. */
public class SeeOtherEvent {
}
