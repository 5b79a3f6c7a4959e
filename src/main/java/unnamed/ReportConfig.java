package unnamed;

/** How often, in ms, the client reports waiting in the local table are sent. */
public final class ReportConfig {

    public static long duration = 60000L;
    /** How often, in ms, the screen in front is written down as a lifecycle event. */
    public static long checkInterval = 60000L;

    private ReportConfig() {
    }
}
