package unnamed;

/** A live room event that also carries how many gifts the gift panel may show. */
public class LiveEventMessage extends RoomEvent {

    private final int giftCount;

    public LiveEventMessage(int type, int giftCount) {
        super(type);
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
