package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen by its class, with the extras the caller passes. From a Context that is not an
 * Activity the screen starts in a new task. The names are the ones the files call.
 */
public class ActivityNavigator {

    public static void startActivityWithBundle(Context context, Class<?> clazz, Bundle extras) {
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> clazz) {
        startActivityWithBundle(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz) {
        startActivityWithBundle(context, clazz, null);
    }

    public static void navigate(Context context, Class<?> clazz) {
        startActivityWithBundle(context, clazz, null);
    }

    public static void openActivity(Context context, Class<?> clazz) {
        startActivityWithBundle(context, clazz, null);
    }

    /** Records that a screen was opened from another, for the app's analytics. */
    public static void onActivityStarted(Activity from, Class<?> clazz) {
        Analytics.onEvent(from, "page_start_" + clazz.getSimpleName());
    }
}
