/*
 * Holds one LastPlayGame, set at construction and only read back through getGame.
 */
package unnamed;

import com.ixdevex.uplive.proto.FeedGameMergeList.LastPlayGame;

/** The game the user played last. */
public class LastPlayGameEvent {

    private LastPlayGame game;

    public LastPlayGameEvent(LastPlayGame game) {
        this.game = game;
    }

    public LastPlayGame getGame() {
        return game;
    }
}
