package unnamed;

/** How often, in ms, the client reports waiting in the local table are sent. */
public final class ReportConfig {

    public static long duration = 60000L;

    private ReportConfig() {
    }
}
