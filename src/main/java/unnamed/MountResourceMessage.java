package unnamed;

/**
 * A mount (a car) is ready to drive into the room: who drives it in and the line the room shows
 * for it. The host's show plays it (LiveShowActivity hands it on as message 2074).
 */
public class MountResourceMessage {

    private final GiftSenderInfo senderInfo;
    private final String text;

    public MountResourceMessage(GiftSenderInfo senderInfo, String text) {
        this.senderInfo = senderInfo;
        this.text = text;
    }

    public GiftSenderInfo getSenderInfo() {
        return senderInfo;
    }

    public String getText() {
        return text;
    }
}
