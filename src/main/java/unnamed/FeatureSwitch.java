package unnamed;

/** Whether the store's purchases are tracked by PurchaseTracker (on when billing is on). */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return AppConfig.billingEnabled;
    }
}
