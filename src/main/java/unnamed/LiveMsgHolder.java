package unnamed;

/** The room's message lines over the video. */
public class LiveMsgHolder extends BaseDanmakuFragment {

    public LiveMsgHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
