package unnamed;

import android.content.Context;

import com.ixdevex.uplive.service.MainService;

/** What the app does when the screen comes on: it checks the network again. */
public final class ScreenOnHandler {

    private static final ScreenOnHandler INSTANCE = new ScreenOnHandler();

    private ScreenOnHandler() {
    }

    public static ScreenOnHandler getInstance() {
        return INSTANCE;
    }

    public void onScreenOn(Context context) {
        MainService.checkNetworkState(context);
    }
}
