package unnamed;

/** The cars (mounts) users drive into the room. */
public class LiveCarHolder extends BaseDanmakuFragment {

    public LiveCarHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
