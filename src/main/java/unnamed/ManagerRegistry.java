package unnamed;

/** Another name of EventBusHelper: a screen's manager registered for the events it subscribes to. */
public class ManagerRegistry extends EventBusHelper {
}
