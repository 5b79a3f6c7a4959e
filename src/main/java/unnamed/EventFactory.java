/*
 * Builds MissionEvent objects for a download, each pairing one of the flag constants below with
 * the download's status and, for failures only, the error.
 */
package unnamed;

import zlc.season.rxdownload2.entity.DownloadStatus;

/** The events of a download, by the flags the download records keep. */
public final class EventFactory {

    /**
     * Both progress and statusChanged carry STARTED, so a listener can't tell them apart by flag.
     */
    public static final int STARTED = 9991;
    public static final int PAUSED = 9992;
    public static final int FAILED = 9993;
    public static final int COMPLETED = 9994;
    public static final int DELETED = 9995;

    private EventFactory() {
    }

    public static MissionEvent progress(DownloadStatus status) {
        return new MissionEvent(STARTED, status, null);
    }

    public static MissionEvent statusChanged(DownloadStatus status) {
        return new MissionEvent(STARTED, status, null);
    }

    public static MissionEvent paused(DownloadStatus status) {
        return new MissionEvent(PAUSED, status, null);
    }

    /**
     * The only factory that passes a Throwable; the others leave the error null.
     */
    public static MissionEvent failed(DownloadStatus status, Throwable error) {
        return new MissionEvent(FAILED, status, error);
    }

    public static MissionEvent completed(DownloadStatus status) {
        return new MissionEvent(COMPLETED, status, null);
    }

    public static MissionEvent deleted(DownloadStatus status) {
        return new MissionEvent(DELETED, status, null);
    }
}
