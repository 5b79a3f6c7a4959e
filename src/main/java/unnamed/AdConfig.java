package unnamed;

/**
 * The advertisement settings that the feed requests deliver to the home screen.
 */
public class AdConfig {
}
