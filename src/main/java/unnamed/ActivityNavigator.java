package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;

import java.io.Serializable;

/**
 * Starts a screen by its class, with the extras the caller passes. From a Context that is not an
 * Activity the screen starts in a new task. The names are the ones the files call.
 */
public class ActivityNavigator {

    /** The app's log, as the navigator's subclasses write to it. */
    protected static final Logger logger = new AppLog();

    public static void launch(Context context, Class<?> clazz) {
        startActivityWithBundle(context, clazz, null);
    }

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

    public static void startActivity(Context context, Class<?> clazz, Bundle extras) {
        startActivityWithBundle(context, clazz, extras);
    }

    public static void openActivity(Context context, Class<?> clazz, Bundle extras) {
        startActivityWithBundle(context, clazz, extras);
    }

    public static void launchActivity(Context context, Class<?> clazz, Bundle extras) {
        startActivityWithBundle(context, clazz, extras);
    }

    /** Starts the screen with one extra: a Parcelable, a Serializable, or else its text. */
    public static void startActivity(Context context, Class<?> clazz, String key, Object value) {
        Bundle extras = new Bundle();
        if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else if (value != null) {
            extras.putString(key, String.valueOf(value));
        }
        startActivityWithBundle(context, clazz, extras);
    }

    public static void startActivityWithExtra(Context context, Class<?> clazz, String key, Object value) {
        startActivity(context, clazz, key, value);
    }

    /** Opens the system's settings page of this app (e.g. to grant a refused permission). */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Records that a screen was opened from another, for the app's analytics. */
    public static void onActivityStarted(Activity from, Class<?> clazz) {
        Analytics.onEvent(from, "page_start_" + clazz.getSimpleName());
    }
}
