package unnamed;

import android.content.Intent;
import android.os.Bundle;

/** Reads the App Links data ("al_applink_data") that an app link's intent carries. */
public final class AppLinkHelper {

    private AppLinkHelper() {
    }

    /** The link's data (e.g. its "target_url"), or null when the intent carries none. */
    public static Bundle getAppLinkData(Intent intent) {
        return intent == null ? null : intent.getBundleExtra("al_applink_data");
    }
}
