package unnamed;

import java.util.List;

/** The suggested friends, as the server gave them. */
public class AddFriendsList {

    private final List<AddFriendsItem> items;

    public AddFriendsList(List<AddFriendsItem> items) {
        this.items = items;
    }

    public List<AddFriendsItem> getItems() {
        return items;
    }
}
