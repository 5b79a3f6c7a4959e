package unnamed;

/** A web page asked to open the gift panel at a label and gift. */
public class GiftLabelEvent {

    private int labelId;
    private int giftId;

    public GiftLabelEvent(int labelId, int giftId) {
        this.labelId = labelId;
        this.giftId = giftId;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getGiftId() {
        return giftId;
    }
}
