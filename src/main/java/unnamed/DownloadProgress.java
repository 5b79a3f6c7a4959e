package unnamed;

/** How far a game's download is: the game's key and the percent done (0 or less failed). */
public class DownloadProgress {

    private final String gameKey;
    private final int percent;

    public DownloadProgress(String gameKey, int percent) {
        this.gameKey = gameKey;
        this.percent = percent;
    }

    public String getGameKey() {
        return gameKey;
    }

    public int getPercent() {
        return percent;
    }
}
