package unnamed;

/** A notice for the room's bottom controls: the text they show as a tip. */
public class ControllerEvent {

    private final String text;

    public ControllerEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
