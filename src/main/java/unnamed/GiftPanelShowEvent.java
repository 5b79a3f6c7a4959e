package unnamed;

/** The gift panel opened (true) or closed (false). */
public class GiftPanelShowEvent {

    private boolean show;

    public GiftPanelShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
