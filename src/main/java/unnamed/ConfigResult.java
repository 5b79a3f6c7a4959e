package unnamed;

/** The config answer that names an anchor to recommend (see FeedApi.fetchConfig). */
public class ConfigResult {
}
