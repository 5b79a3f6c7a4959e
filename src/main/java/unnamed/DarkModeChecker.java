/*
 * Reports the dark theme by masking the night bits of AppState.context's uiMode, and answers false
 * while that context is null.
 */
package unnamed;

import android.content.res.Configuration;

/** Whether the device shows the dark theme. */
public final class DarkModeChecker {

    private DarkModeChecker() {
    }

    public static boolean isEnabled() {
        return AppState.context != null && (AppState.context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
