package unnamed;

/** Which edition of the app this build is: the global one. */
public final class AppEdition {

    private AppEdition() {
    }

    public static boolean isGlobalEdition() {
        return true;
    }

    public static boolean isStandardEdition() {
        return false;
    }

    public static boolean isLiteEdition() {
        return false;
    }
}
