package unnamed;

/** The live list is to move to the next room. */
public class ScrollNextEvent {
}
