package unnamed;

/** The app's feature switches, kept in the user's preferences under their names; off by default. */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static boolean isEnabled(String name) {
        return UserPrefs.getPrefs().getBoolean(name, false);
    }
}
