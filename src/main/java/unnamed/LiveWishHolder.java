package unnamed;

/** The host's wish gifts of the room. */
public class LiveWishHolder extends BaseDanmakuFragment {

    public LiveWishHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
