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

    /** A box whose prize goes to the user's diamond account: a red packet. */
    public boolean isAccountType(int type) {
        return type == GiftModel.TYPE_REDPACK;
    }

    /** A box whose prize is coins. */
    public int getCoinType() {
        return GiftModel.TYPE_BOX;
    }
}
