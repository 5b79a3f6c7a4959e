package unnamed;

/** The room's broadcast banner: a high-grade user's entrance or a PK announcement, one at a time. */
public class PkInfoHolder extends BaseDanmakuFragment {

    private BroadcastEvent showing;

    public PkInfoHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void showBroadcast(BroadcastEvent event) {
        this.showing = event;
    }

    public BroadcastEvent getShowing() {
        return showing;
    }
}
