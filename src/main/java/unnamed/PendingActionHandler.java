package unnamed;

import android.app.Activity;

/** Runs the action left for the home screen: it reloads the home content. */
public final class PendingActionHandler {

    private PendingActionHandler() {
    }

    public static void handle(Activity activity) {
        if (!activity.isFinishing()) {
            EventBusHelper.post(new RefreshMainEvent());
        }
    }
}
