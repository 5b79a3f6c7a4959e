package unnamed;

/** The room's tasks and the rewards of sharing the room. */
public class LiveTaskHolder extends BaseDanmakuFragment {

    public LiveTaskHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
