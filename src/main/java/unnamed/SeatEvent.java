package unnamed;

/** A seat of the voice room changed. */
public class SeatEvent {
}
