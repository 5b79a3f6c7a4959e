package unnamed;

/** Whether the room has a lucky gift. */
public class LuckyGiftEvent {

    public boolean hasLuckyGift;

    public LuckyGiftEvent(boolean hasLuckyGift) {
        this.hasLuckyGift = hasLuckyGift;
    }
}
