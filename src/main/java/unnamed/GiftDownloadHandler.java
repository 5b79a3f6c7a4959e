package unnamed;

import java.util.List;

/**
 * Brings the room's delayed gifts up to date when a gift's animation has downloaded: the queued
 * gifts of that id count their animation as complete, and the delayed-gift icon is refreshed on the
 * room's thread (it turns to "play" once the gift is ready).
 */
public class GiftDownloadHandler {

    private final LiveRoomBase room;
    private final LiveRoomManager manager;

    public GiftDownloadHandler(LiveRoomBase room, LiveRoomManager manager) {
        this.room = room;
        this.manager = manager;
    }

    public void onDownloaded(GiftResource gift) {
        List<LiveRoomBase.DelayGiftState> queue = room.delayGiftQueue;
        if (gift == null || queue == null || queue.isEmpty()) {
            return;
        }
        for (LiveRoomBase.DelayGiftState state : queue) {
            if (state.getGift() != null && state.getGift().getGiftId() == gift.getGiftId()) {
                // A download without a reported size still counts as complete.
                long total = Math.max(1L, state.getWebpAllSize());
                state.setWebpAllSize(total);
                state.setWebpDownloadSize(total);
            }
        }
        manager.post(room::updateDelayGiftView);
    }
}
