package unnamed;

import android.os.SystemClock;

/** Times the app's spans of work: a span's start is logged with the uptime it began at. */
public final class Tracer {

    public static final Tracer instance = new Tracer();

    private Tracer() {
    }

    public void start(String name) {
        Logger.debug("Tracer", name + " start " + SystemClock.uptimeMillis());
    }
}
