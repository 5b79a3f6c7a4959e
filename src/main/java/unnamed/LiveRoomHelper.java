package unnamed;

/** What the room keeps between its pages. */
public class LiveRoomHelper extends BaseDanmakuFragment {

    public LiveRoomHelper(FragmentPresenter2 manager) {
        super(manager);
    }
}
