package unnamed;

/** Build-wide switches of the app. */
public final class AppConfig {

    /** When true the SDKs that ThirdPartyInitializer starts are left alone. */
    public static boolean skipThirdPartyInit = false;

    /** Whether in-app purchases go through the store's billing client. */
    public static boolean billingEnabled = true;

    /** The label that marks a user as a super manager of every room. */
    public static final String superManagerKey = "super_manager";

    private static boolean debug = false;

    private AppConfig() {
    }

    public static boolean isDebug() {
        return debug;
    }
}
