package unnamed;

/** Whether the home tabs may switch. */
public class TabSwitchEvent {

    private boolean enabled;

    public TabSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
