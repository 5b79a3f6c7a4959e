package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reports caught errors: each goes to the log and is kept in memory (the last 100); no outside
 * service receives them. INSTANCE, instance and reporter are the one reporter.
 */
public class ErrorReporter {

    public static final ErrorReporter INSTANCE = new ErrorReporter();
    public static final ErrorReporter instance = INSTANCE;
    public static final ErrorReporter reporter = INSTANCE;

    private static final int MAX_ERRORS = 100;
    private final List<Throwable> errors = new ArrayList<>();

    public void report(Throwable e) {
        if (e == null) {
            return;
        }
        Logger.error(e);
        synchronized (errors) {
            errors.add(e);
            if (errors.size() > MAX_ERRORS) {
                errors.remove(0);
            }
        }
    }

    /** The errors reported so far, oldest first. */
    public List<Throwable> getErrors() {
        synchronized (errors) {
            return Collections.unmodifiableList(new ArrayList<>(errors));
        }
    }
}
