package unnamed;

/** Whether multi-guest live is open. */
public class MultipleLiveEvent {

    private boolean opened;

    public MultipleLiveEvent(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
