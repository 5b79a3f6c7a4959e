package unnamed;

/**
 * The user notice types the room shows in its chat. A notice names a gift: the local gift type
 * names one of the room's own gifts (its gift map), the others one of the gift list.
 */
public final class UserNoticeType {

    public static final UserNoticeType instance = new UserNoticeType();

    public static final int GIFT = 1;
    public static final int LOCAL_GIFT = 2;
    public static final int RED_PACKET = 3;

    private UserNoticeType() {
    }

    public boolean isSupported(int type) {
        return type == GIFT || type == LOCAL_GIFT || type == RED_PACKET;
    }

    public int getLocalGiftType() {
        return LOCAL_GIFT;
    }
}
