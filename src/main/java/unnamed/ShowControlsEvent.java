package unnamed;

/** The live controls are shown or hidden. */
public class ShowControlsEvent {

    private boolean show;

    public ShowControlsEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
