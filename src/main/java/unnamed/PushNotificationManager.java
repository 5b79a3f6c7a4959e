package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** The push notifications in the shade (by the time their push was sent) until the user removes them. */
public final class PushNotificationManager {

    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    private final Set<Long> shown = new LinkedHashSet<>();

    private PushNotificationManager() {
    }

    public static PushNotificationManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void onNotificationShown(long id) {
        shown.add(id);
    }

    public synchronized void onNotificationDeleted(long id) {
        shown.remove(id);
    }
}
