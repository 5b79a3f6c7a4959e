package unnamed;

/** The voice ("listen") side of the room: the room asks it whether the room is a voice room. */
public class ListenPresenter extends BaseDanmakuFragment {

    public ListenPresenter(FragmentPresenter2 manager) {
        super(manager);
    }
}
