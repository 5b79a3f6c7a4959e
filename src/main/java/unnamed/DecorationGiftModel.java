package unnamed;

/** A decoration gift (gift type 24): worn on the sender's seat for the gift's duration. */
public class DecorationGiftModel extends GiftModel {

    public DecorationGiftModel() {
        setGiftType(TYPE_DECOR);
    }
}
