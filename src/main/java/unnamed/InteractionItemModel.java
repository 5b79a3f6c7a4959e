package unnamed;

/** The interactions entry; its badge sums the unread interactions. */
public class InteractionItemModel extends EntryItemModel {

    @Override
    public int getItemType() {
        return TYPE_INTERACTION;
    }
}
