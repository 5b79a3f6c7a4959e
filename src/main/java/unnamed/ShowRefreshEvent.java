package unnamed;

/** The live show is to refresh. */
public class ShowRefreshEvent {
}
