package unnamed;

import zlc.season.rxdownload2.entity.DownloadStatus;

/** A download's state change as its listeners see it: the flag (see {@link EventFactory}), its progress and any error. */
public class MissionEvent {

    private final int flag;
    private final DownloadStatus status;
    private final Throwable error;

    public MissionEvent(int flag, DownloadStatus status, Throwable error) {
        this.flag = flag;
        this.status = status == null ? new DownloadStatus() : status;
        this.error = error;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public Throwable getError() {
        return error;
    }
}
