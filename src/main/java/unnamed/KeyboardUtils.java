package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/** The soft keyboard, and what else of the app is open when a screen closes. */
public class KeyboardUtils {

    private static final String MAIN_ACTIVITY = "com.ixdevex.uplive.main.home.MainActivity";

    /** Hides the keyboard of the Activity's focused view (a Context that is no Activity has none). */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(EditText editText) {
        showKeyboard(editText);
    }

    /** Whether the keyboard covers part of the screen: the visible frame is over a fifth shorter. */
    public static boolean isShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        return height > 0 && height - visible.bottom > height / 5;
    }

    /** Whether the app has screens open besides this one. */
    public static boolean hasOtherActivities(Activity activity) {
        for (Activity open : AppState.activityStack) {
            if (open != activity && !open.isFinishing()) {
                return true;
            }
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                if (task.getTaskInfo().numActivities > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A screen may just close when others of the app stay open below it. */
    public static boolean canFinishDirectly(Activity activity) {
        return hasOtherActivities(activity);
    }

    /** Whether the home screen is open. */
    public static boolean isMainActivityRunning(Context context) {
        for (Activity open : AppState.activityStack) {
            if (MAIN_ACTIVITY.equals(open.getClass().getName()) && !open.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
