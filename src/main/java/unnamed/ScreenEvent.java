package unnamed;

/** The room's screen changed (e.g. a new screen layout of the stream); posted on the event bus. */
public class ScreenEvent {

    private final String screenInfo;

    public ScreenEvent(String screenInfo) {
        this.screenInfo = screenInfo;
    }

    public String getScreenInfo() {
        return screenInfo;
    }
}
