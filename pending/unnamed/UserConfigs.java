package unnamed;

/** Another name of UserPrefs. */
public class UserConfigs extends UserPrefs {
}
