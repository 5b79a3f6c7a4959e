/*
 * Opens the login screen and holds one static LoginCallback for login results; because the field
 * is static, clearCallback resets it for every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixdevex.uplive.profile.HLoginActivity;

public class LoginRedirector {
    public static LoginCallback callback;

    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, HLoginActivity.class));
    }

    public interface LoginCallback {
        void onCancel();
        void onSuccess(LoginUser user);
    }

    public void clearCallback() {
        callback = null;
    }
}
