/*
 * Opens the authentication screen from the given activity. The private constructor leaves only the
 * static call.
 */
package unnamed;

import android.app.Activity;

import com.ixdevex.uplive.settings.ui.AuthenticationActivity;

/** Starts the real-name authentication. */
public final class IdentityVerifier {

    private IdentityVerifier() {
    }

    public static void start(Activity activity) {
        ActivityNavigator.start(activity, AuthenticationActivity.class);
    }
}
