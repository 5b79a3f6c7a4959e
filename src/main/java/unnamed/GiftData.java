package unnamed;

/** A gift to buy for a user: which gift, how many, for whom. */
public class GiftData {

    public final long giftId;
    public final int amount;
    public final long receiverUid;

    public GiftData(long giftId, int amount, long receiverUid) {
        this.giftId = giftId;
        this.amount = amount;
        this.receiverUid = receiverUid;
    }
}
