package unnamed;

/** Logs the path the user takes through the app's pages. */
public final class PageTracer {
    public static final PageTracer INSTANCE = new PageTracer();
    private String lastStep;

    private PageTracer() {
    }

    public void trace(String step) {
        lastStep = step;
        Logger.debug("PageTracer", step);
    }
}
