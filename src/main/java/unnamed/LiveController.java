package unnamed;

import com.ixdevex.uplive.player.LivePlayerDelegate;

/**
 * A room page as the screen around it reaches it: the player the room plays in, and the page's
 * own handling of the back key (an open panel closes first; else the page leaves the room).
 */
public class LiveController {

    /** What the page does with a back press (fromKey: the back key, not a button of the page). */
    public interface BackHandler {
        void onBackPressed(boolean fromKey);
    }

    public final LivePlayerDelegate player;
    private final BackHandler backHandler;

    public LiveController(LivePlayerDelegate player, BackHandler backHandler) {
        this.player = player;
        this.backHandler = backHandler;
    }

    public void onBackPressed(boolean fromKey) {
        backHandler.onBackPressed(fromKey);
    }
}
