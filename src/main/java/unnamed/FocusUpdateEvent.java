package unnamed;

/** Posted when a room shown in a list changed by the user's action there (e.g. its anchor followed). */
public class FocusUpdateEvent {

    private final Object data;
    private final String action;

    public FocusUpdateEvent(Object data, String action) {
        this.data = data;
        this.action = action;
    }

    /** The room that changed. */
    public Object getData() {
        return data;
    }

    /** The click event of the list it changed in. */
    public String getAction() {
        return action;
    }
}
