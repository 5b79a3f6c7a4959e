package unnamed;

/** A PK battle started (true) or ended. */
public class PkStateEvent {

    private boolean on;

    public PkStateEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
