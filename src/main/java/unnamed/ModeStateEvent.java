package unnamed;

/** A live-room mode turned on or off. */
public class ModeStateEvent {

    private boolean active;

    public ModeStateEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
