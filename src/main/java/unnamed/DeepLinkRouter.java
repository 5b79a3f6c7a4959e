package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Opens the links the app is started with: web links in the app's web view, and the app's own
 * links (scheme://gowindow/&lt;page&gt;?json={...}, as AppNavigator.buildProfileDeepLink makes them)
 * on the page they name.
 */
public final class DeepLinkRouter {

    private DeepLinkRouter() {
    }

    public static void openWebLink(Activity activity, Uri uri) {
        AppNavigator.openWebViewByUrl(activity, uri.toString());
    }

    /** Returns whether the link named a page that was opened. */
    public static boolean openSchemeLink(Activity activity, Uri uri) {
        String page = uri.getLastPathSegment();
        JSONObject json = parseJson(uri.getQueryParameter("json"));
        long uid = json.optLong("uid");
        if ("profile".equals(page) && uid > 0) {
            AppNavigator.openProfileByUid(activity, uid);
            return true;
        }
        Logger.debug("DeepLink", "no page for " + uri);
        return false;
    }

    /** Links of the "upa" campaigns are app links. */
    public static boolean openUpaLink(Activity activity, Uri uri) {
        return openSchemeLink(activity, uri);
    }

    private static JSONObject parseJson(String json) {
        try {
            return TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            Logger.error(e);
            return new JSONObject();
        }
    }
}
