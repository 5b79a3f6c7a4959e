package unnamed;

/** The friend requests entry; its badge is the number of requests. */
public class FriendListItemModel extends EntryItemModel {

    @Override
    public int getItemType() {
        return TYPE_FRIEND;
    }
}
