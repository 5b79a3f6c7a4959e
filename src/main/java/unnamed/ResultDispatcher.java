package unnamed;

import android.app.Activity;

/** Another name of {@link ActivityResultHandler}, the one instance of it. */
public class ResultDispatcher extends ActivityResultHandler {

    public static ResultDispatcher getInstance() {
        return (ResultDispatcher) ActivityResultHandler.getInstance();
    }

    public void unregister(Activity activity) {
        release(activity);
    }
}
