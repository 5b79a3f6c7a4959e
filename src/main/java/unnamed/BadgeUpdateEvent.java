package unnamed;

/** The badge counts changed. */
public class BadgeUpdateEvent {
}
