package unnamed;

/** A gift as the room's gift animation plays it. */
public class GiftWrapper {

    private final GiftModel gift;

    public GiftWrapper(GiftModel gift) {
        this.gift = gift;
    }

    public GiftModel getGift() {
        return gift;
    }
}
