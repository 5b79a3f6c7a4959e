package unnamed;

/**
 * The feed's media on screen (videos in the rows and the full-screen viewer): they stop when the
 * user leaves the feed or the network goes.
 */
public final class FeedMediaManager {

    private static final FeedMediaManager INSTANCE = new FeedMediaManager();

    private FeedMediaManager() {
    }

    public static FeedMediaManager getInstance() {
        return INSTANCE;
    }

    public void onBackPressed() {
        PlayerPool.Companion.getInstance().stopAll();
    }

    /** A video lost its network: that player stops, or every player when none is named. */
    public void onNetworkLost(VideoPlayer player, Object reason) {
        if (player != null) {
            player.stop();
        } else {
            PlayerPool.Companion.getInstance().stopAll();
        }
    }
}
