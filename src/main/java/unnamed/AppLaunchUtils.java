package unnamed;

import android.content.Context;

/** Whether the app is running: its home screen is open. */
public final class AppLaunchUtils {

    private AppLaunchUtils() {
    }

    public static boolean isAppRunning(Context context) {
        return KeyboardUtils.isMainActivityRunning(context);
    }
}
