/*
 * Keeps booleans in one private preferences file named by PREFS; putBoolean uses apply, so a value
 * reads back at once while the disk write runs in the background.
 */
package unnamed;

import android.content.Context;

/** Values the app keeps for the device, whoever is logged in. */
public final class SharedPrefsHelper {

    private static final String PREFS = "app_settings";

    private SharedPrefsHelper() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
