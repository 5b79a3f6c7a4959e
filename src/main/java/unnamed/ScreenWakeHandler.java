package unnamed;

import android.content.Context;

/**
 * Hears the screen come on while the home is alive: the badges follow the counts again, and the
 * push connection gets the network state afresh.
 */
public final class ScreenWakeHandler {

    private static final ScreenWakeHandler INSTANCE = new ScreenWakeHandler();

    private ScreenWakeHandler() {
    }

    public static ScreenWakeHandler getInstance() {
        return INSTANCE;
    }

    public void onScreenOn(Context context) {
        EventBusHelper.post(new BadgeUpdateEvent());
        PushManager.getInstance().dispatch(context, AppState.NETWORK_NORMAL);
    }
}
