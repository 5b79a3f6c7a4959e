package unnamed;

/** The message badge is to show. */
public class MessageBadgeEvent {
}
