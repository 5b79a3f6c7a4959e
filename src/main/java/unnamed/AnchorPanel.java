package unnamed;

import com.ixdevex.uplive.proto.AnchorPlayList;

/**
 * The live house's hand-over to the next anchor of the play list: when the current anchor's time
 * (checkTime seconds) is up, the room shows the next anchor in its wait view.
 */
public class AnchorPanel extends BaseDanmakuFragment {
    private final LiveWatchManager room;
    private AnchorPlayList.AnchorInfo nextAnchor;
    private final Runnable showNext = this::showNextAnchor;

    public AnchorPanel(LiveWatchManager room, int checkTime) {
        super(room);
        this.room = room;
        if (checkTime > 0) {
            room.postDelayed(showNext, checkTime * 1000L);
        }
    }

    public void setNextAnchor(AnchorPlayList.AnchorInfo nextAnchor) {
        this.nextAnchor = nextAnchor;
    }

    private void showNextAnchor() {
        if (nextAnchor != null && room.livePresenter != null) {
            room.livePresenter.showLiveHouseWaitView(nextAnchor.getAvatar(), nextAnchor.getUsername(), true);
        }
    }

    @Override
    public void onRelease() {
        room.removeCallbacks(showNext);
    }
}
