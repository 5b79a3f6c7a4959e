package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.settings.ui.BindAccountActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The JS bridge's calls that answer the page from the app's state: a payment's result, binding
 * the account, the gift payment's users and the share dialog of the page's platforms.
 */
public class WebBridgeHelper {

    private static final String[] SHARE_NAMES = {"qq", "qzone", "wechat_friends", "wechat_circle", "sina", "fb"};
    private static final PP_SHARE_CHANNEL[] SHARE_CHANNELS = {PP_SHARE_CHANNEL.QQ, PP_SHARE_CHANNEL.QZONE,
            PP_SHARE_CHANNEL.WEIXIN, PP_SHARE_CHANNEL.WEIXIN_CIRCLE, PP_SHARE_CHANNEL.SINA, PP_SHARE_CHANNEL.FACEBOOK};

    /** Tells the page's pay callback that the recharge is done, with the user's diamonds now. */
    public void notifyPayResult(WebBridgeView webview, String payCallback) {
        if (TextUtils.isEmpty(payCallback)) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("success", 1);
        json.addProperty("diamond", UserManager.getDiamond());
        webview.callJs(payCallback, json);
    }

    /** A guest is sent to bind an account; a bound user's page hears at once that it is bound. */
    public void bindAccount(Context context, WebBridgeView webview, String params) {
        JsonObject gson = parse(webview, params);
        if (UserManager.isGuestMode()) {
            Intent intent = new Intent(context, BindAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (gson.has("jsCallback")) {
            JsonObject json = new JsonObject();
            json.addProperty("success", 1);
            webview.callJs(gson.get("jsCallback").getAsString(), json);
        }
    }

    /** Hands the gift payment page the user the gift goes to and the user who pays. */
    public void bindGiftPayment(WebBridgeView webview, long sendToUid, long uid, String body) {
        JsonObject gson = parse(webview, body);
        if (gson.has("jsCallback")) {
            JsonObject json = new JsonObject();
            json.addProperty("sendtoUid", sendToUid);
            json.addProperty("uid", uid);
            webview.callJs(gson.get("jsCallback").getAsString(), json);
        }
    }

    /** Shows the share dialog with the content that the page gives for each platform. */
    public void showShare(WebBridgeView webview, String json) {
        JsonObject gson = parse(webview, json);
        if (!gson.has("platform")) {
            return;
        }
        JsonObject platforms = gson.get("platform").getAsJsonObject();
        Map<PP_SHARE_CHANNEL, Pair<LiveShareResponse, String>> contents = new HashMap<>();
        for (int i = 0; i < SHARE_NAMES.length; i++) {
            if (platforms.has(SHARE_NAMES[i]) && platforms.get(SHARE_NAMES[i]).isJsonObject()) {
                JsonObject platform = platforms.get(SHARE_NAMES[i]).getAsJsonObject();
                LiveShareResponse share = new LiveShareResponse();
                share.setTitle(platform.get("title").getAsString());
                share.setShareUrl(platform.get("url").getAsString());
                share.setLinkUrl(platform.get("url").getAsString());
                share.setDesc(platform.get("desc").getAsString());
                share.setContent(platform.get("desc").getAsString());
                contents.put(SHARE_CHANNELS[i], Pair.create(share, platform.get("imageUrl").getAsString()));
            }
        }
        webview.showShareDialog(contents, gson.has("jsCallback") ? gson.get("jsCallback").getAsString() : "");
    }

    private static JsonObject parse(WebBridgeView webview, String json) {
        JsonObject gson = JsonParser.parseString(json).getAsJsonObject();
        if (gson.has("receive") && !TextUtils.isEmpty(gson.get("receive").getAsString())) {
            webview.setReceiveKey(gson.get("receive").getAsString());
        }
        return gson;
    }
}
