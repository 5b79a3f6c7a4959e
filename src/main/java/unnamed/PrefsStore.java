/*
 * Reads and writes boolean flags by key in one private SharedPreferences file named im_prefs; a
 * missing key returns the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The chat screens' own preferences (hints already shown). */
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("im_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; the in-memory value changes right away.
        prefs.edit().putBoolean(key, value).apply();
    }
}
