package unnamed;

/** What to download: the url, and the file name and folder it is saved under. */
public class DownloadMission {

    private final String url;
    private final String saveName;
    private final String savePath;

    public DownloadMission(String url, String saveName, String savePath) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }
}
