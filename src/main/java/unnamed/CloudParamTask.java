/*
 * Reads the cloud parameter content cached in shared preferences and hands it to the config's
 * parser. If parsing throws anything, the cached string is overwritten with an empty one so later
 * runs skip it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class CloudParamTask implements Runnable {

    private CloudParamConfig manager;

    public CloudParamTask(CloudParamConfig manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        String string = AppState.context.getSharedPreferences(CloudParamConfig.getPrefsName(), Context.MODE_PRIVATE).getString("halley_cloud_param_content", "");
        // A missing key reads as the default empty string and is skipped.
        if (!TextUtils.isEmpty(string)) {
            try {
                manager.parser.parse(string);
            } catch (Throwable e) {
                e.printStackTrace();
                // drop the cached content that could not be applied
                AppState.context.getSharedPreferences(CloudParamConfig.getPrefsName(), Context.MODE_PRIVATE).edit().putString("halley_cloud_param_content", "").commit();
            }
        }
    }

}
