package unnamed;

import java.util.List;

/** Red packet gifts were sent for the user: the diamonds left and the gifts. */
public class RedPacketGiftEvent {

    private final long balance;
    private final List<RedPacketGift> gifts;

    public RedPacketGiftEvent(long balance, List<RedPacketGift> gifts) {
        this.balance = balance;
        this.gifts = gifts;
    }

    public long getBalance() {
        return balance;
    }

    public List<RedPacketGift> getGifts() {
        return gifts;
    }
}
