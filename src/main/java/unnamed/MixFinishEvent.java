package unnamed;

/** Audio mixing finished. */
public class MixFinishEvent {
}
