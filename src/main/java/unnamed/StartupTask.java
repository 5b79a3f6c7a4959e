package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.main.home.MainActivity;

/**
 * The app's start after the splash: once the splash has shown for {@link TaskScheduler#interval}
 * ms it opens the main screen when a user is logged in (or a guest entered), or the login screen
 * when nobody is, and closes the splash. Creating the task schedules it; it runs once even when
 * scheduled again.
 */
public class StartupTask {

    private final Activity activity;
    private boolean done;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    public StartupTask(Activity activity) {
        this.activity = activity;
        StartupTracker.getInstance().mark(1);
        TaskScheduler.schedule(runnable, TaskScheduler.interval, true);
    }

    public Runnable getRunnable() {
        return runnable;
    }

    private void start() {
        if (done || activity.isFinishing()) {
            return;
        }
        done = true;
        StartupTracker.getInstance().mark(2);
        Class<? extends Activity> next = UserManager.isLoggedIn() || UserManager.isGuestMode()
                ? MainActivity.class : LoginActivity.class;
        InitLogger.INSTANCE.log("StartupTask->" + next.getSimpleName());
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
