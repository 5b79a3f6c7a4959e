package unnamed;

/** The gift panel was closed. */
public class GiftPanelDismissEvent {
}
