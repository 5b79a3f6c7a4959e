package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ixdevex.uplive.main.home.MainActivity;

/** Tells whether the main screen is running, from the screens it keeps in AppState. */
public final class MainState {

    private MainState() {
    }

    public static boolean isMainRunning(Context context) {
        if (AppState.activityStack == null) {
            return false;
        }
        for (Activity activity : AppState.activityStack) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
