package unnamed;

/** The live room is to be loaded again. */
public class LiveRefreshEvent {
}
