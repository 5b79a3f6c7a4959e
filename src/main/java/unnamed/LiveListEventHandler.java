package unnamed;

/** A live list presenter that acts when a live it lists ends. */
public interface LiveListEventHandler {
    void handleEvent(LiveListHolder2 event);
}
