package unnamed;

/** Nearby refresh turned on or off. */
public class NearbyRefreshEvent {

    private boolean enabled;

    public NearbyRefreshEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
