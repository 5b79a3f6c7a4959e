package unnamed;

/** The configuration the server last sent; the main screen drops it when it closes. */
public class RemoteConfig {
}
