package unnamed;

/** The app finished initialising. */
public class InitializeEvent {
}
