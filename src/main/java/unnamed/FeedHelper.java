package unnamed;

/** The home's feed part; HomeSplashManager keeps a field of it and publishes through FeedPublisher. */
public class FeedHelper {
}
