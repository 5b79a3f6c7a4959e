package unnamed;

/** The gift panel is to open. */
public class ShowGiftPanelEvent {
}
