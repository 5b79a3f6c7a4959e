package unnamed;

/** Another name of UserManager, as the splash screen calls it. */
public class AppPrefs extends UserManager {
}
