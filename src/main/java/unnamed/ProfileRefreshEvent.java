package unnamed;

/** The profile is to be loaded again. */
public class ProfileRefreshEvent {
}
