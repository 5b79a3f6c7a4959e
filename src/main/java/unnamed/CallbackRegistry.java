package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The request callbacks that screens leave for their presenters: a screen registers one under its
 * presenter, the presenter reports its request's progress to it.
 */
public class CallbackRegistry {

    public static final CallbackRegistry sharedRegistry = new CallbackRegistry();

    private final Map<Object, TipHelper.Callback> callbacks = new HashMap<>();

    public synchronized void register(Object owner, TipHelper.Callback callback) {
        callbacks.put(owner, callback);
    }

    public synchronized TipHelper.Callback get(Object owner) {
        return callbacks.get(owner);
    }

    public synchronized void unregister(Object owner) {
        callbacks.remove(owner);
    }
}
