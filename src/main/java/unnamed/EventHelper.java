package unnamed;

/** Another name of EventBusHelper. */
public class EventHelper extends EventBusHelper {
}
