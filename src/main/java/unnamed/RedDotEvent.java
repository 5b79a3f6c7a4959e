package unnamed;

/** A red dot: type 0 clears it, 1 shows it with an action, 2 for the profile. */
public class RedDotEvent {

    private int type;
    private int action;

    public RedDotEvent(int type) {
        this.type = type;
    }

    public RedDotEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }
}
