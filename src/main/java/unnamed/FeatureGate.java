package unnamed;

/**
 * Build-wide switches: this is the global release build, not the China company's.
 */
public final class FeatureGate {

    private FeatureGate() {
    }

    public static boolean isRelease() {
        return true;
    }

    public static boolean isChinaCompany() {
        return false;
    }

    /** The pages only the China company's build offers (the community convention) are open. */
    public static boolean isOpen() {
        return isChinaCompany();
    }
}
