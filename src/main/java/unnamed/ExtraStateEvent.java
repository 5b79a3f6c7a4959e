package unnamed;

/** The extra live-room state changed. */
public class ExtraStateEvent {
}
