/*
 * Gives activity-result handling shorter names; each method forwards to ActivityResultHandler's
 * own singleton, dispatch or release.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Another name of {@link ActivityResultHandler}, the one instance of it. */
public class ResultDispatcher extends ActivityResultHandler {

    public static ResultDispatcher getInstance() {
        // The cast needs the shared instance to have been created as a ResultDispatcher.
        return (ResultDispatcher) ActivityResultHandler.getInstance();
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public void unregister(Activity activity) {
        release(activity);
    }
}
