package unnamed;

/** A mic of the conference was opened or closed by the user with this uid. */
public class MicEvent {

    private final int uid;
    private final boolean on;

    public MicEvent(int uid, boolean on) {
        this.uid = uid;
        this.on = on;
    }

    public int getUid() {
        return uid;
    }

    public boolean isOn() {
        return on;
    }
}
