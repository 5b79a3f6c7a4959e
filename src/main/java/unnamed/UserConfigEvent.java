package unnamed;

/** The user configuration was loaded. */
public class UserConfigEvent {
}
