package unnamed;

import android.content.Context;

/**
 * The app's side of the push connection: the network watcher hands it the network's state
 * ({@link AppState#NETWORK_NORMAL} when the network is back), and it keeps the state last handed.
 */
public final class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private volatile int networkState = AppState.NETWORK_NORMAL;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void dispatch(Context context, int state) {
        networkState = state;
        Logger.d(TAG, "network state " + state);
    }
}
