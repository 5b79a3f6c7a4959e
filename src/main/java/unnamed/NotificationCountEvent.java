package unnamed;

/** The notification count changed. */
public class NotificationCountEvent {
}
