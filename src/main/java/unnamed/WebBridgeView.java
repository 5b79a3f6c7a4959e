package unnamed;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.live.model.LiveShareResponse;

import java.util.Map;

/**
 * What the JS bridge can do to the web page and the screen around it: call the page's functions,
 * remember the function that receives the app's data, and the parts of the screen a page drives
 * (toolbar colour, bottom bar, share and guard dialogs).
 */
public interface WebBridgeView {

    /** Calls the page's function with a JSON argument. */
    void callJs(String function, JsonObject data);

    /** Calls the page's function with an argument written as JavaScript. */
    void callJsRaw(String function, String argument);

    /** The page's function that gets what the app sends on its own ({@link #sendJsonToH5}). */
    void setReceiveKey(String function);

    void sendJsonToH5(JsonObject data);

    void previewMount(String mountJson);

    void setBarColor(int color);

    void setBottomBar(String callback, String backgroundColor, int skin, String iconPath, String iconPath1,
                      String pagePath, String pagePath1);

    void showShareDialog(Map<PP_SHARE_CHANNEL, Pair<LiveShareResponse, String>> platforms, String callback);

    void showTaskLevel(int what, TaskLevelConfig config);

    void openAuthUrl(String url);

    /** The anchor whose room opened the page (0: none). */
    long getHostUid();

    void openGuard(long uid, long roomId);
}
