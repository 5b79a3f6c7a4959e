package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

/** The feed changed: a post's likes or comments (the post as it is now). */
public class FeedEvent {
    private final FeedInfoModel feed;

    public FeedEvent(FeedInfoModel feed) {
        this.feed = feed;
    }

    public FeedInfoModel getFeed() {
        return feed;
    }
}
