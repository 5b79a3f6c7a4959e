package unnamed;

/** The extra live-room state is to be cleared. */
public class ExtraStateClearEvent {
}
