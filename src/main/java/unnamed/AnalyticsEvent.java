/*
 * Holds one analytics event's name, source Context and parameters, all fixed when it is built.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An analytics event: its name, the Context it came from, and its parameters. */
public class AnalyticsEvent {

    private final Context context;
    private final String name;
    private final Map<String, String> params;

    public AnalyticsEvent(Context context, String name) {
        this(context, name, null);
    }

    public AnalyticsEvent(Context context, String name, Map<String, String> params) {
        this.context = context;
        this.name = name;
        // The caller's map is copied, so later changes to it don't reach the event. A null map
        // becomes the shared immutable empty map, so getParams never returns null.
        this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
