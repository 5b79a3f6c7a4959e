package unnamed;

/** The live mode was switched on or off. */
public class ModeSwitchEvent {

    private boolean enabled;

    public ModeSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
