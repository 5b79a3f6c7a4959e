/*
 * Holds an enabled flag fixed at construction, passes it to BaseFlagHolder with false, and returns
 * it unchanged from isEnabled.
 */
package unnamed;

public class FlaggedValue extends BaseFlagHolder implements EnabledCheck {

    private final boolean enabled;

    public FlaggedValue(Boolean enabled, FlagOwner callback) {
        super(enabled, callback, false);
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
