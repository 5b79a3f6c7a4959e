package unnamed;

/** A pack slot that holds a gift; the gift's model is bound once the gift list knows it. */
public class PackGiftItem extends GiftSlot {

    private GiftModel giftModel;

    public void bindGiftModel(GiftModel giftModel) {
        this.giftModel = giftModel;
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }
}
