package unnamed;

/** The diamond dialog was closed. */
public class DiamondDialogDismissEvent {
}
