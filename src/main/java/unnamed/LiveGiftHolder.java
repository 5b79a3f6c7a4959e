package unnamed;

/** The gifts the room shows as they are sent. */
public class LiveGiftHolder extends BaseDanmakuFragment {

    public LiveGiftHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
