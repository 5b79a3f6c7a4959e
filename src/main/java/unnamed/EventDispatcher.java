package unnamed;

/** Another name of EventBusHelper. */
public class EventDispatcher extends EventBusHelper {
}
