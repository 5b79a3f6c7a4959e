package unnamed;

import com.ixdevex.uplive.player.LivePlayerDelegate;

/** What the shared live player reports on the event bus (render start, error, buffering, input opened). */
public class PlayerEventMessage {

    private final LivePlayerDelegate.PlayerEvent event;

    public PlayerEventMessage(LivePlayerDelegate.PlayerEvent event) {
        this.event = event;
    }

    public LivePlayerDelegate.PlayerEvent getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "PlayerEventMessage{" + event + "}";
    }
}
