package unnamed;

/**
 * One row of the message home's conversation list: a chat with a user or a group, or one of the
 * entry rows (friend requests, feed messages, greetings, interactions). Rows sort by
 * {@link #getSortTime()}, newest first; entry rows stay above the chats.
 */
public abstract class ChatItemModel {

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_FRIEND = 3;
    public static final int TYPE_FEED = 4;
    public static final int TYPE_GREETING = 5;
    public static final int TYPE_INTERACTION = 6;

    private int badge;

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    /** The row's view type in the list. */
    public abstract int getItemType();

    /** The time the row sorts by; entry rows give a fixed rank above every chat. */
    public abstract long getSortTime();
}
