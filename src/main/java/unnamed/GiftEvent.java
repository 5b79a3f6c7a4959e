package unnamed;

/** A gift was sent. */
public class GiftEvent {
}
