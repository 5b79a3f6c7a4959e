package unnamed;

/** Whether the camera's frame rate is held low (on weak devices). */
public final class FpsMonitor {

    public static boolean limitFps;

    private FpsMonitor() {
    }
}
