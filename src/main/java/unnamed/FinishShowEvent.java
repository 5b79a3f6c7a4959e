package unnamed;

/** The live show is to end. */
public class FinishShowEvent {
}
