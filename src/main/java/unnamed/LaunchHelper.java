package unnamed;

import android.app.Activity;

/** Marks the moment the start reached the running home screen. */
public final class LaunchHelper {

    private LaunchHelper() {
    }

    public static void onMainStarted(Activity activity) {
        StartupTracker.getInstance().mark(3);
        InitLogger.INSTANCE.log("LaunchHelper->" + activity.getClass().getSimpleName());
    }
}
