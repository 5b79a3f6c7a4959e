package unnamed;

/** Another name of EventBusHelper. */
public class EventBusUtils extends EventBusHelper {
}
