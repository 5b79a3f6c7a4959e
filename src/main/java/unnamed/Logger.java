/*
 * Every public method hands its message to one of two private writers, which send it to Android's
 * Log at the level the method names: debug, verbose, info, warn or error. Throwables always go out
 * at error level under the default tag, with their stack trace. One static flag is shared by all
 * callers and subclasses, and once close is called it silences everything.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, on Android's log under the tag "LV" unless a tag is given. The many method names
 * are the ones the app's files call; each goes to the level it names.
 */
public class Logger {
    private static final String TAG = "LV";
    /**
     * Volatile so a close on one thread silences writes on every other; nothing here sets it back
     * to false.
     */
    private static volatile boolean closed;

    /**
     * Protected so only subclasses and the package create instances; every method is static
     * anyway.
     */
    protected Logger() {
    }

    /**
     * A null tag falls back to "LV", and String.valueOf turns a null message into the text "null".
     */
    private static void write(int level, String tag, String message) {
        if (!closed) {
            Log.println(level, tag == null ? TAG : tag, String.valueOf(message));
        }
    }

    /**
     * A null throwable writes nothing; otherwise its message, or "null" when it has none, heads
     * the stack trace.
     */
    private static void write(Throwable e) {
        if (!closed && e != null) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /** Stops writing to the log. */
    public static void close() {
        // One-way: after this, calls to any method here write nothing.
        closed = true;
    }

    public static void debug(String message) {
        write(Log.DEBUG, null, message);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logDebug(String message) {
        write(Log.DEBUG, null, message);
    }

    public static void trace(String message) {
        write(Log.VERBOSE, null, message);
    }

    public static void log(String message) {
        write(Log.INFO, null, message);
    }

    public static void log(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void logTag(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void logWithTag(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void print(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void info(String message) {
        write(Log.INFO, null, message);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void i(String message) {
        write(Log.INFO, null, message);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message);
    }

    public static void w(String message) {
        write(Log.WARN, null, message);
    }

    public static void error(String message) {
        write(Log.ERROR, null, message);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    public static void error(Throwable e) {
        write(e);
    }

    public static void e(Throwable e) {
        write(e);
    }

    public static void logError(Throwable e) {
        write(e);
    }

    public static void logException(Throwable e) {
        write(e);
    }

    public static void exception(Throwable e) {
        write(e);
    }

    public static void printException(Throwable e) {
        write(e);
    }

    public static void printError(Throwable e) {
        write(e);
    }

    public static void printStackTrace(Throwable e) {
        write(e);
    }
}
