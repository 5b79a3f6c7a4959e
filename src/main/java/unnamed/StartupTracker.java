package unnamed;

import android.os.SystemClock;
import android.util.SparseLongArray;

/** Keeps the time at which each step of the start was reached. */
public final class StartupTracker {
    private static final StartupTracker INSTANCE = new StartupTracker();
    private final SparseLongArray marks = new SparseLongArray();

    private StartupTracker() {
    }

    public static StartupTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void mark(int step) {
        marks.put(step, SystemClock.elapsedRealtime());
        Logger.debug("AppInit", "step " + step + " at " + marks.get(step));
    }
}
