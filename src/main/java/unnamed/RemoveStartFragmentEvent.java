package unnamed;

/** The live start page is to be removed. */
public class RemoveStartFragmentEvent {
}
