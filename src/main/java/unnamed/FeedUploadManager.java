package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

/** Another name of FeedPublishManager: uploads a post's media and adds the post. */
public final class FeedUploadManager {

    private static final FeedUploadManager INSTANCE = new FeedUploadManager();

    private FeedUploadManager() {
    }

    public static FeedUploadManager getInstance() {
        return INSTANCE;
    }

    public void upload(FeedPublishLocalModel model) {
        FeedPublishManager.publish(model);
    }
}
