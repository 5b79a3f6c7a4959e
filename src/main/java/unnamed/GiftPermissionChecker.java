package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Whether the user may pay for something in a room (a gift, a draw, a privilege): a guest is sent
 * to log in first. True when the user may not, and the login was asked for.
 */
public final class GiftPermissionChecker {

    private GiftPermissionChecker() {
    }

    public static boolean checkPermission(Activity activity) {
        return LoginDialogManager.showLoginDialog(activity);
    }

    public static boolean check(Context context) {
        return context instanceof Activity && checkPermission((Activity) context);
    }

    public static boolean isRestricted(Activity activity) {
        return checkPermission(activity);
    }

    public static boolean shouldIntercept(Context context) {
        return check(context);
    }
}
