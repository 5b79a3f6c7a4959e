package unnamed;

/** Another name of EventBusHelper. */
public class AppEventBus extends EventBusHelper {
}
