package unnamed;

/** The live show is to reset. */
public class ShowResetEvent {
}
