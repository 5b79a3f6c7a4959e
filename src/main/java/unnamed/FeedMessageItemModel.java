package unnamed;

/** The feed messages entry; its badge is the number of unread feed messages. */
public class FeedMessageItemModel extends EntryItemModel {

    @Override
    public int getItemType() {
        return TYPE_FEED;
    }
}
