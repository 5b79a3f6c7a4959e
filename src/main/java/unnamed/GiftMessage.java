package unnamed;

/**
 * A gift the user sent on a video, shown at once on the sender's own screen: one gift, sent from
 * here (not received), to the video's author.
 */
public class GiftMessage extends GiftMsgModel {

    private String receiverName;

    public GiftMessage() {
        super(0, 1, 0, false, 0, 0);
    }

    public void setLocal(boolean local) {
        setReceived(!local);
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
        this.sendGiftId = giftId;
    }

    public void setAmount(int amount) {
        this.giftAmount = amount;
        this.sendGiftAmount = amount;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setHidden(boolean hidden) {
        setShowFlag(!hidden);
    }
}
