package unnamed;

/** A list is to be loaded again. */
public class ListRefreshEvent {
}
