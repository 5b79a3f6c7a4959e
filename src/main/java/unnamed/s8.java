package unnamed;

/** Another name of EventBusHelper. */
public class s8 extends EventBusHelper {
}
