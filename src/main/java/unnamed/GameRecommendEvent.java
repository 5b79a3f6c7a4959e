package unnamed;

/** Asks the home to show a room's permission hint (HomeSplashManager.showLiveRoom). */
public class GameRecommendEvent {

    private final LiveRoomAction game;

    public GameRecommendEvent(LiveRoomAction game) {
        this.game = game;
    }

    public LiveRoomAction getGame() {
        return game;
    }
}
