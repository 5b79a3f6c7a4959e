package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's short jobs later, on the main thread or on a background thread. */
public final class TaskScheduler {

    /** Delay, in ms, of the start's jobs. */
    public static long interval = 1000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TaskScheduler() {
    }

    public static void schedule(final Runnable task, long delayMs, boolean onMainThread) {
        if (onMainThread) {
            MAIN.postDelayed(task, delayMs);
        } else {
            MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BACKGROUND.execute(task);
                }
            }, delayMs);
        }
    }
}
