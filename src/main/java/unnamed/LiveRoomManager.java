package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;

/**
 * The live room's presenter as the room's view side (LiveRoomBase) and its parts reach it: the
 * room it shows, and what the parts ask of it (a won balloon gift to play, its profile card...).
 */
public abstract class LiveRoomManager extends LiveManager {

    public LiveRoomManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    public LiveRoomManager(BaseActivity activity) {
        super(activity);
    }

    /** The room's view side. */
    public LiveRoomBase getRoom() {
        BaseDataController controller = getDataController();
        return controller instanceof LiveRoomBase ? (LiveRoomBase) controller : null;
    }

    /** Plays a won balloon gift for the seat (userId) that won it. */
    public void playBalloonGift(GiftSenderInfo senderInfo, String userId) {
        LiveRoomBase room = getRoom();
        if (room != null && room.getAnimationManager() != null) {
            room.getAnimationManager().playBalloonGift(senderInfo, userId);
        }
    }
}
