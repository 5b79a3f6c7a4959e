package unnamed;

import com.ixdevex.uplive.feed.model.FeedLikeUserModel;

import java.util.List;

/** A page of a post's likers and the post's like count. */
public class FeedLikeUserList {
    private final List<FeedLikeUserModel> users;
    private final long likeCount;

    public FeedLikeUserList(List<FeedLikeUserModel> users, long likeCount) {
        this.users = users;
        this.likeCount = likeCount;
    }

    public List<FeedLikeUserModel> getUsers() {
        return users;
    }

    public long getLikeCount() {
        return likeCount;
    }
}
