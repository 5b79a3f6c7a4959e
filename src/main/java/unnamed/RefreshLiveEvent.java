package unnamed;

/** Whether the live is to be loaded again. */
public class RefreshLiveEvent {

    private boolean refresh;

    public RefreshLiveEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean needRefresh() {
        return refresh;
    }
}
