package unnamed;

/** A home message arrived. */
public class HomeMessageEvent {
}
