/*
 * Shows queued decoration-gift items one at a time on the main looper. enqueue starts the chain
 * only when nothing is showing. Each showNext takes the queue's head as current and schedules
 * itself again after that item's duration, so current walks through the queue until it empties.
 * release stops the chain for good and refuses later items.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixdevex.garuda.chatroom.proto.Constant;

import java.util.LinkedList;

/**
 * Shows the decoration gifts that the current user sent, one after another, each for its gift's
 * duration (seconds; 3 when the gift names none). The room queues one item per gift unit.
 */
public class DecorationGiftHandler {

    private static final long DEFAULT_SHOW_MS = 3000L;

    private final LiveRoomBase room;
    private final LiveRoomManager presenter;
    /**
     * Unsynchronized: showNext runs on the main thread, so enqueue must run there too for queue
     * and current to stay consistent.
     */
    private final LinkedList<DecorationGiftItem> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DecorationGiftItem current;
    /**
     * Once set it is never cleared, so a released handler ignores every later enqueue.
     */
    private boolean released;

    public DecorationGiftHandler(LiveRoomBase room, LiveRoomManager presenter) {
        this.room = room;
        this.presenter = presenter;
    }

    public void enqueue(DecorationGiftItem item) {
        if (released || item == null) {
            return;
        }
        queue.add(item);
        // Only an idle handler starts the chain; otherwise the already scheduled showNext reaches
        // the new item.
        if (current == null) {
            showNext();
        }
    }

    public boolean isShowing() {
        return current != null;
    }

    public DecorationGiftItem getCurrent() {
        return current;
    }

    private void showNext() {
        // poll gives null on an empty queue, which ends the chain and makes isShowing false.
        current = queue.poll();
        if (current == null) {
            return;
        }
        int duration = current.gift.getDuration();
        // The gift's duration is in seconds: 5 gives 5000 ms, and 0 or a negative value falls back
        // to 3000 ms.
        handler.postDelayed(this::showNext, duration > 0 ? duration * 1000L : DEFAULT_SHOW_MS);
    }

    public void release() {
        released = true;
        // A null token removes every pending callback, including the scheduled showNext.
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
    }

    public static class DecorationGiftItem {
        public final String nickName;
        public final String avatarUrl;
        public final DecorationGiftModel gift;
        public final int vipLevel;
        public final Constant.UserInfo userInfo;

        public DecorationGiftItem(String nickName, String avatarUrl, DecorationGiftModel gift, int vipLevel, Constant.UserInfo userInfo) {
            this.nickName = nickName;
            this.avatarUrl = avatarUrl;
            this.gift = gift;
            this.vipLevel = vipLevel;
            this.userInfo = userInfo;
        }
    }
}
