package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/** How the room pages of a list behave: ended rooms are kept aside so the list can skip them. */
public class PageConfig implements RoomCallback {

    private final List<Long> endedRooms = new ArrayList<>();

    @Override
    public void onLiveEnd(LiveListModel model) {
        if (model != null && !endedRooms.contains(model.getRoomIdlongValue())) {
            endedRooms.add(model.getRoomIdlongValue());
        }
    }

    public boolean isEnded(long roomId) {
        return endedRooms.contains(roomId);
    }
}
