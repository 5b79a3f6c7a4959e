package unnamed;

/** The pack panel was closed. */
public class PackPanelCloseEvent {
}
