package unnamed;

/** The room's guardian entrance. */
public class LiveGuardHolder extends BaseDanmakuFragment {

    public LiveGuardHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
