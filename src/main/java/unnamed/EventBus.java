package unnamed;

/** Another name of EventBusHelper. */
public class EventBus extends EventBusHelper {
}
