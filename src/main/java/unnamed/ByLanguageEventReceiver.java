package unnamed;

/** The by-language list's presenter, told when a room of the lists changed. */
public interface ByLanguageEventReceiver {
    void onEventReceived(LiveListHolder event);
}
