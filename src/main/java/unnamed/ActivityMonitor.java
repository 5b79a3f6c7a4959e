package unnamed;

import android.app.Activity;
import android.content.Context;

/** Keeps which screen is in front, for what shows over it (in-app push dialogs). */
public final class ActivityMonitor {

    private final Context context;

    private ActivityMonitor(Context context) {
        this.context = context;
    }

    public static ActivityMonitor getInstance(Context context) {
        return new ActivityMonitor(context);
    }

    /** The screen this monitor was made for is now in front. */
    public void update() {
        if (context instanceof Activity) {
            AppState.currentActivity = (Activity) context;
        }
    }
}
