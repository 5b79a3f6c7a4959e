/*
 * Adds no members and only builds an AnalyticsEvent from a context and a name.
 */
package unnamed;

import android.content.Context;

/** Another name of AnalyticsEvent. */
public class EventCountParams extends AnalyticsEvent {

    public EventCountParams(Context context, String name) {
        super(context, name);
    }
}
