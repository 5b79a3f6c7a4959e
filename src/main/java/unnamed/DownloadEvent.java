/*
 * Carries a single DownloadProgress, set once in the constructor.
 */
package unnamed;

/** A game's download moved. */
public class DownloadEvent {

    private DownloadProgress downloadProgress;

    public DownloadEvent(DownloadProgress downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public DownloadProgress getDownloadProgress() {
        return downloadProgress;
    }
}
