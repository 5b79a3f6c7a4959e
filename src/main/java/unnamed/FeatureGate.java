package unnamed;

/**
 * Build-wide switches that APIConfigs reads: this is the global build, not the China company's.
 */
public final class FeatureGate {

    private FeatureGate() {
    }

    public static boolean isChinaCompany() {
        return false;
    }
}
