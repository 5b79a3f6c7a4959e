package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.ixdevex.uplive.common.APIConfigs;

/** Hands the user's avatar to the app's web pages as a cookie of their host (the H5 host unless one is given). */
public final class CookieSyncer {

    private CookieSyncer() {
    }

    public static void syncCookie(String avatar, String host, Context context) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(TextUtils.isEmpty(host) ? APIConfigs.h5BaseUrl : host, "avatar=" + (avatar == null ? "" : avatar));
        cookies.flush();
    }
}
