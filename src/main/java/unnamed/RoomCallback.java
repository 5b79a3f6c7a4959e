package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

/** Hears the end of a room the page shows (the list then moves on or drops it). */
public interface RoomCallback {
    void onLiveEnd(LiveListModel model);
}
