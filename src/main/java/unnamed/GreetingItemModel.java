package unnamed;

/** The greetings entry; its badge sums the unread greetings. */
public class GreetingItemModel extends EntryItemModel {

    @Override
    public int getItemType() {
        return TYPE_GREETING;
    }
}
