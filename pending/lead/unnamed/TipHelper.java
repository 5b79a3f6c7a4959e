package unnamed;

import android.app.Activity;
import android.net.Uri;

/**
 * Opens, once the main screen runs, the links the splash screen kept for later
 * (UserManager.firstUri, secondUri, thirdUri).
 */
public final class TipHelper {

    private TipHelper() {
    }

    /** A kept deep link: a web link or an app link. Returns whether it was handled. */
    public static boolean handleAvatar(Activity activity, Uri uri) {
        if (uri.toString().startsWith("http")) {
            DeepLinkRouter.openWebLink(activity, uri);
            return true;
        }
        return DeepLinkRouter.openSchemeLink(activity, uri);
    }

    /** A kept "upa" campaign link. Returns whether it was handled. */
    public static boolean handleBanner(Activity activity, Uri uri) {
        return DeepLinkRouter.openUpaLink(activity, uri);
    }

    /** The web link the app was started with, opened in the web view. */
    public static void saveShare(Activity activity, Uri uri) {
        DeepLinkRouter.openWebLink(activity, uri);
    }

    /** What a phone-binding dialog reports to the screen that opened it. */
    public interface Callback {
        void onShow();

        void onHide();

        void onDismiss();

        void cancel();

        void onSuccess(String phone);

        void onError(String error);
    }
}
