package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one way to the event bus. Registering twice, or an object with no subscriber
 * methods, is logged instead of thrown.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
