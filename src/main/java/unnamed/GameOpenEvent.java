package unnamed;

import com.ixdevex.uplive.model.db.LiveGameModel;

/** A game was picked in a room; the main screen opens it (with the room it was picked in). */
public class GameOpenEvent {

    private final LiveGameModel gameModel;

    public GameOpenEvent(LiveGameModel gameModel) {
        this.gameModel = gameModel;
    }

    public LiveGameModel getGameModel() {
        return gameModel;
    }
}
