package unnamed;

/** The room's notice line (the host's announcement). */
public class LiveNoticeHolder extends BaseDanmakuFragment {

    public LiveNoticeHolder(FragmentPresenter2 manager) {
        super(manager);
    }
}
