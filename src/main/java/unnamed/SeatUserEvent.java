package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * A seat of the room changed: the user now on seat {@code index} (none clears it), or a gift sent
 * to the users of the selected seats.
 */
public class SeatUserEvent {

    private int index;
    private Constant.UserInfo user;
    private long giftId;
    private final List<Long> uids = new ArrayList<>();

    public SeatUserEvent(int index, Constant.UserInfo user) {
        this.index = index;
        this.user = user;
    }

    public SeatUserEvent(long giftId, List<Long> uids) {
        this.giftId = giftId;
        if (uids != null) {
            this.uids.addAll(uids);
        }
    }

    public int getIndex() {
        return index;
    }

    public Constant.UserInfo getUser() {
        return user;
    }

    public long getGiftId() {
        return giftId;
    }

    public List<Long> getUids() {
        return uids;
    }
}
