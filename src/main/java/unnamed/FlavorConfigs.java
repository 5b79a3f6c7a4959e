package unnamed;

/** The store this build of the app is made for: the Google Play build. */
public final class FlavorConfigs {

    private FlavorConfigs() {
    }

    public static boolean isGoogle() {
        return true;
    }

    public static boolean isHuaWei() {
        return false;
    }
}
