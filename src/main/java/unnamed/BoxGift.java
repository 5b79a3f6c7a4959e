package unnamed;

/** A gift drawn from a sent treasure box (gift type 9), and who received it. */
public class BoxGift {

    private final long giftId;
    private final int amount;
    private final long receiverUid;

    public BoxGift(long giftId, int amount, long receiverUid) {
        this.giftId = giftId;
        this.amount = amount;
        this.receiverUid = receiverUid;
    }

    public long getGiftId() {
        return giftId;
    }

    public int getAmount() {
        return amount;
    }

    public long getReceiverUid() {
        return receiverUid;
    }
}
