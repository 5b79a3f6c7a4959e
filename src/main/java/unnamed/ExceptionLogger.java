package unnamed;

/** Logs an exception that was caught; another name of the Logger's error log. */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        Logger.error(e);
    }
}
