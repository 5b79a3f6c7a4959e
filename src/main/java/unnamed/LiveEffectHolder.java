package unnamed;

/** The room's full-screen effects. */
public class LiveEffectHolder extends BaseDanmakuFragment {

    public LiveEffectHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
