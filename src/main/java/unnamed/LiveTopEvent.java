package unnamed;

/** The live room top bar is turned on or off. */
public class LiveTopEvent {

    private boolean enabled;

    public LiveTopEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
