package unnamed;

/** A live stream starts playing. */
public class LiveEvent {
}
