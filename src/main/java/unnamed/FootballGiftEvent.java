/*
 * Bundles one state change of the room's big football for event-bus subscribers: the gift, its
 * transaction id, an action code, the time left, the combo gifts and a sequence number. Every
 * field is final and set once in the constructor, so an event can't change after it is posted.
 */
package unnamed;

import java.util.List;

/** Posted on the event bus when the room's treasure (the big football) changes state. */
public class FootballGiftEvent {

    private final FootballGiftModel gift;
    private final String transactionId;
    private final int action;
    private final long timeLeft;
    private final List<GiftModel> comboGifts;
    private final int sequence;

    public FootballGiftEvent(FootballGiftModel gift, String transactionId, int action, long timeLeft,
                             List<GiftModel> comboGifts, int sequence) {
        this.gift = gift;
        this.transactionId = transactionId;
        this.action = action;
        this.timeLeft = timeLeft;
        // Keeps the caller's list reference, not a copy.
        this.comboGifts = comboGifts;
        this.sequence = sequence;
    }

    public FootballGiftModel getGift() {
        return gift;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getAction() {
        return action;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public List<GiftModel> getComboGifts() {
        return comboGifts;
    }

    public int getSequence() {
        return sequence;
    }
}
