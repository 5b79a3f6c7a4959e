package unnamed;

/** A named notice (e.g. "LIVE_LIST_FOCUS_NEW"). */
public class NotifyEvent {

    private String name;

    public NotifyEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
