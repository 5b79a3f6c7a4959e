package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands an activity's results to what waits for them there (a sign-in or share SDK that started a
 * screen for a result); a screen that closes lets go of its listeners.
 */
public class ActivityResultHandler {

    public interface Listener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final ActivityResultHandler INSTANCE = new ResultDispatcher();

    private final Map<Activity, List<Listener>> listeners = new WeakHashMap<>();

    public static ActivityResultHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity, Listener listener) {
        List<Listener> list = listeners.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(activity, list);
        }
        list.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        List<Listener> list;
        synchronized (this) {
            list = listeners.containsKey(activity) ? new ArrayList<>(listeners.get(activity)) : new ArrayList<>();
        }
        for (Listener listener : list) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The form a screen calls from its own onActivityResult: the result goes to what waits in the
     * screen in front (the one getting it). True when something there took it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = AppState.getCurrentActivity();
        synchronized (this) {
            if (activity == null || !listeners.containsKey(activity) || listeners.get(activity).isEmpty()) {
                return false;
            }
        }
        onActivityResult(activity, requestCode, resultCode, data);
        return true;
    }

    public synchronized void release(Activity activity) {
        listeners.remove(activity);
    }
}
