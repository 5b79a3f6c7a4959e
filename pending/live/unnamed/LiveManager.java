package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;

/**
 * The live room's presenter as the room's view side (LiveRoomBase) and its parts reach it: a
 * screen presenter that knows its activity as pageView and its room.
 */
public abstract class LiveManager extends BaseCardView {

    /** The room's screen. */
    public BaseActivity pageView;

    public LiveManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        this.pageView = getActivity();
    }

    public LiveManager(BaseActivity activity) {
        super(activity);
        this.pageView = activity;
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
