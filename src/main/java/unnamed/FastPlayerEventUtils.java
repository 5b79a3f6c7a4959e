package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Reports that a user set out to go live (the live permission check passed). */
public final class FastPlayerEventUtils {

    private FastPlayerEventUtils() {
    }

    public static void report(long uid, String from, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("from", from == null ? "" : from);
        Analytics.onEventHappenType(new AnalyticsEvent(context, "start_live_click", params));
    }
}
