package unnamed;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

/** The room's broadcast banner: a high-grade user's entrance or a PK announcement, one at a time. */
public class PkInfoHolder extends BaseDanmakuFragment {

    private BroadcastEvent showing;
    private ConnectorSystem.SystemBroadcast showingNotice;

    public PkInfoHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void showBroadcast(BroadcastEvent event) {
        this.showing = event;
        this.showingNotice = null;
    }

    /** A system broadcast of the banner's kind (subtype 6): its text takes the banner's place. */
    public void showBroadcast(ConnectorSystem.SystemBroadcast broadcast) {
        this.showing = null;
        this.showingNotice = broadcast;
    }

    public BroadcastEvent getShowing() {
        return showing;
    }
}
