package unnamed;

/** Download progress, in percent. */
public class DownloadEvent {

    private int downloadProgress;

    public DownloadEvent(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }
}
