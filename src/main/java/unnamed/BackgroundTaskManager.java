package unnamed;

import android.content.Context;

import com.ixdevex.uplive.main.upload.ReportFlushTask;

/** Runs, off the main thread, the jobs the app leaves for later: the pending client reports. */
public final class BackgroundTaskManager {
    private static BackgroundTaskManager instance;
    private final Context context;

    private BackgroundTaskManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BackgroundTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundTaskManager(context);
        }
        return instance;
    }

    public void run() {
        TaskScheduler.schedule(ReportFlushTask.INSTANCE, 0, false);
    }
}
