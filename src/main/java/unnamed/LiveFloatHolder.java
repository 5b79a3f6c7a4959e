package unnamed;

/** The small floating window a room becomes when its page is left. */
public class LiveFloatHolder extends BaseDanmakuFragment {

    public LiveFloatHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
