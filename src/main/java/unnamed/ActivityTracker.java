package unnamed;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The last steps the app's screens went through ("LiveShowActivity.onCreate", ...), newest last,
 * for a crash report to tell what the user did just before.
 */
public final class ActivityTracker {

    public static final ActivityTracker INSTANCE = new ActivityTracker();
    static final int MAX_RECORDS = 20;

    private final ArrayDeque<String> records = new ArrayDeque<>();

    private ActivityTracker() {
    }

    public synchronized void record(Activity activity, String step) {
        if (records.size() == MAX_RECORDS) {
            records.removeFirst();
        }
        records.addLast(step + " " + (activity == null ? "" : Integer.toHexString(System.identityHashCode(activity))));
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
