package unnamed;

/** The content changed. */
public class ContentEvent {
}
