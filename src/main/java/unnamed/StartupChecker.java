package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixdevex.uplive.init.login.ui.LoginActivity;

/**
 * Checks, whenever the home screen comes back, that the session the start found (a user's, or a
 * guest's) is still there; when it is gone (logged out), the login screen opens once.
 */
public final class StartupChecker {

    private StartupChecker() {
    }

    public static void check(Context context) {
        if (UserManager.isLoggedIn() || UserManager.isGuestMode()) {
            AppState.redirectingToLogin = false;
            return;
        }
        if (!AppState.redirectingToLogin) {
            AppState.redirectingToLogin = true;
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
