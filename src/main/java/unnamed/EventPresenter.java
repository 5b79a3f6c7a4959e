package unnamed;

/** Passes the room's broadcasts to the banner that shows them. */
public class EventPresenter extends BaseDanmakuFragment {

    private BroadcastEvent last;

    public EventPresenter(FragmentPresenter2 manager) {
        super(manager);
    }

    public void onBroadcast(BroadcastEvent event) {
        this.last = event;
    }

    public BroadcastEvent getLast() {
        return last;
    }
}
