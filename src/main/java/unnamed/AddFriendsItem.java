package unnamed;

import com.ixdevex.uplive.model.user.FollowUserModel;

/** A user suggested as a friend. */
public class AddFriendsItem {

    private final FollowUserModel user;

    public AddFriendsItem(FollowUserModel user) {
        this.user = user;
    }

    public FollowUserModel getUser() {
        return user;
    }
}
