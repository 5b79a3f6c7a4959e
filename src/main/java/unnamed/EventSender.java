package unnamed;

/** Another name of EventBusHelper (the room posts its events through it). */
public class EventSender extends EventBusHelper {
}
