package unnamed;

/** The room's mic seats. */
public class LiveMicHolder extends BaseDanmakuFragment {

    public LiveMicHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
