package unnamed;

/** Another name of EventBusHelper. */
public class EventBusUtil extends EventBusHelper {
}
