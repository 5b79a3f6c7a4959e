package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedUserModel;

/** One of a post's latest likers, as the details screen shows them. */
public class LikeUserItem {
    private FeedUserModel user;

    public FeedUserModel getUser() {
        return user;
    }

    public void setUser(FeedUserModel user) {
        this.user = user;
    }

    public long getUid() {
        return user == null ? 0L : user.getUid();
    }

    public String getAvatar() {
        return user == null ? null : user.getAvatar();
    }
}
