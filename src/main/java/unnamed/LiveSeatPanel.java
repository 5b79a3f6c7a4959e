package unnamed;

/** The panel of the room's seats. */
public class LiveSeatPanel extends BaseDanmakuFragment {

    public LiveSeatPanel(FragmentPresenter2 manager) {
        super(manager);
    }
}
