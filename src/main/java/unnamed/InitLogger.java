package unnamed;

/** Logs the steps of the app's start under one tag. */
public final class InitLogger {
    public static final InitLogger INSTANCE = new InitLogger();

    private InitLogger() {
    }

    public void log(String step) {
        Logger.debug("AppInit", step);
    }
}
