package unnamed;

/** A panel that opens over the room. */
public class LivePanelHolder extends BaseDanmakuFragment {

    public LivePanelHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
