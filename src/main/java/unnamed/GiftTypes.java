package unnamed;

/** The kinds of gifts the room tells apart by their type. */
public final class GiftTypes {

    public static final GiftTypes INSTANCE = new GiftTypes();

    private GiftTypes() {
    }

    /** A treasure box: its prize is opened when it is sent. */
    public int getTreasureBoxType() {
        return 16;
    }
}
