package unnamed;

import android.app.Activity;

/** Tells the app which screen came to the front last. */
public final class ResumeNotifier {
    public static final Companion Companion = new Companion();

    private ResumeNotifier() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void onResume(Activity activity) {
            AppState.currentActivity = activity;
        }
    }
}
