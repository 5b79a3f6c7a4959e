package unnamed;

import android.app.Activity;

/**
 * The user's session on the home screen: once the home has started for a user, a later start of
 * the app for that user counts as resumed (UserPrefs.isResumed).
 */
public class SessionManager {

    public SessionManager(UpFragmentPresenter presenter) {
    }

    public void start(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UserPrefs.setNamedBoolPref("resumed" + UserPrefs.getUserId(), true);
    }
}
