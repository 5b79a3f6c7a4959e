package unnamed;

/** Back was pressed. */
public class BackPressedEvent {
}
