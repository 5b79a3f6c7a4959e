package unnamed;

/** The room's gift list (labels, gifts and send options) arrived: the gift panel shows it. */
public class GiftConfigEvent {

    private final GiftListData data;

    public GiftConfigEvent(GiftListData data) {
        this.data = data;
    }

    public GiftListData getData() {
        return data;
    }
}
