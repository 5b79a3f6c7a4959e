package unnamed;

import android.app.Application;

/**
 * Starts, once, the outside SDKs that may only run after the user agreed to the privacy policy
 * (attribution, sign-in and share).
 */
public final class ThirdPartyInitializer {
    private static final ThirdPartyInitializer INSTANCE = new ThirdPartyInitializer();
    private boolean initialized;

    private ThirdPartyInitializer() {
    }

    public static ThirdPartyInitializer getInstance() {
        return INSTANCE;
    }

    /** @param force starts the SDKs again even when they already started. */
    public synchronized void init(Application application, boolean force) {
        if (initialized && !force) {
            return;
        }
        initialized = true;
        InitLogger.INSTANCE.log("ThirdPartyInitializer->" + application.getPackageName());
    }
}
