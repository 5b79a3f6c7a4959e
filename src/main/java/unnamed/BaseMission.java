/*
 * Holds the state that every download shares (its config, the processor its events go to and the
 * finished and paused flags) and leaves to subclasses each step that touches the record store, the
 * shared maps or the semaphore.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Semaphore;

/** One download that the download queue runs, pauses and finishes, publishing its events to its url's processor. */
public abstract class BaseMission {

    public final MissionConfig config;
    public Processor<MissionEvent> subscriber;
    /**
     * Both flags are volatile, so a value set on one thread is seen on another without locking;
     * the setters check nothing and accept any transition.
     */
    private volatile boolean finished;
    private volatile boolean paused;

    protected BaseMission(MissionConfig config) {
        this.config = config;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public abstract String getUrl();

    public abstract void register(Map<String, BaseMission> tasksMap, Map<String, Processor<MissionEvent>> processorMap);

    /**
     * The semaphore limits how many missions run at once; the InterruptedException signature lets
     * an implementation block for a permit and pass an interrupt up to the caller.
     */
    public abstract void startWithPermit(Semaphore semaphore) throws InterruptedException;

    public abstract void pause(DownloadRecordDao downloadRecordDao);

    public abstract void deleteFile(DownloadRecordDao downloadRecordDao);

    public abstract void emitStatus(DownloadRecordDao downloadRecordDao);

    public abstract void finish(DownloadRecordDao downloadRecordDao, boolean deleteFile);
}
