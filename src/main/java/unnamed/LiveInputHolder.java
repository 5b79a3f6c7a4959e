package unnamed;

/** The room's text input. */
public class LiveInputHolder extends BaseDanmakuFragment {

    public LiveInputHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
