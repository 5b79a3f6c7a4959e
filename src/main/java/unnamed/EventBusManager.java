package unnamed;

/** Another name of EventBusHelper. */
public class EventBusManager extends EventBusHelper {
}
