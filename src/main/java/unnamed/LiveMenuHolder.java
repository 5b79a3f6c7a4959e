package unnamed;

/** The room's menu of actions. */
public class LiveMenuHolder extends BaseDanmakuFragment {

    public LiveMenuHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
