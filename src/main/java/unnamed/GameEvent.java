package unnamed;

import com.ixdevex.uplive.model.db.LiveGameModel;

/** Asks the home screen to open a game. */
public class GameEvent {
    private final LiveGameModel game;

    public GameEvent(LiveGameModel game) {
        this.game = game;
    }

    public LiveGameModel getGame() {
        return game;
    }
}
