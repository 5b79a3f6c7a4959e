package unnamed;

/** The home screen is to be loaded again. */
public class RefreshMainEvent {
}
