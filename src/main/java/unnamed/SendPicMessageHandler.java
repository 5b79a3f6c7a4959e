package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The page's "send a picture message" call: takes its receiving function and answers its
 * callback that the messages are on their way (the bridge sends them to each of its users).
 */
public class SendPicMessageHandler {

    public void handle(WebBridgeView webview, String params) {
        try {
            JsonObject gson = JsonParser.parseString(params).getAsJsonObject();
            if (gson.has("receive") && !TextUtils.isEmpty(gson.get("receive").getAsString())) {
                webview.setReceiveKey(gson.get("receive").getAsString());
            }
            if (gson.has("jsCallback")) {
                JsonObject json = new JsonObject();
                json.addProperty("success", gson.has("rids") && gson.get("rids").getAsJsonArray().size() > 0 ? 1 : 0);
                webview.callJs(gson.get("jsCallback").getAsString(), json);
            }
        } catch (RuntimeException e) {
            Logger.error(e);
        }
    }
}
