package unnamed;

/** Asks the host's show to start (true) or stop (false) the camera capture. */
public class LiveCaptureSwitch {

    private final boolean start;

    public LiveCaptureSwitch(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
