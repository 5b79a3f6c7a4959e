package unnamed;

/** Another name of EventBusHelper. */
public class EventPoster extends EventBusHelper {
}
