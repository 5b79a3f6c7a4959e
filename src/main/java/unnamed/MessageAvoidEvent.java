package unnamed;

/** Whether messages are held back (do not disturb). */
public class MessageAvoidEvent {

    private boolean avoid;

    public MessageAvoidEvent(boolean avoid) {
        this.avoid = avoid;
    }

    public boolean isAvoid() {
        return avoid;
    }
}
