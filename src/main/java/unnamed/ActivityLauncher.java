/*
 * Starts the given screen class. From a non-Activity context it adds FLAG_ACTIVITY_NEW_TASK, which
 * Android requires there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a screen of the app by its class. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void start(Context context, Class<? extends Activity> screen) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
