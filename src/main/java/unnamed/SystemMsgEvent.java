package unnamed;

/** A system message for the host's start page (a notice of the room's service, e.g. a ban). */
public class SystemMsgEvent {

    private final String payload;

    public SystemMsgEvent(String payload) {
        this.payload = payload;
    }

    /** The message's text. */
    public String getPayload() {
        return payload;
    }
}
