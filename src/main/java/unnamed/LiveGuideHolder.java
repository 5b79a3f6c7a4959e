package unnamed;

/** The room's first-time guide over the room. */
public class LiveGuideHolder extends BaseDanmakuFragment {

    public LiveGuideHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
