package unnamed;

import android.view.View;

/** The room's controls of the mics (the panel that opens from the room's events). */
public class MicPresenter extends BaseDanmakuFragment {

    private RoomEvent lastEvent;
    private boolean showing;

    public MicPresenter(FragmentPresenter2 manager) {
        super(manager);
    }

    public void onRoomEvent(View page, RoomEvent event) {
        this.lastEvent = event;
    }

    public RoomEvent getLastEvent() {
        return lastEvent;
    }

    public void dismiss() {
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }
}
