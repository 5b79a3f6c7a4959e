package unnamed;

/** An action on the home screen. */
public class HomeActionEvent {
}
