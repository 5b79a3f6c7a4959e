package unnamed;

/**
 * A pack slot that holds a prop instead of a gift: it is used (message 4051), not sent, and its
 * function code says what it does.
 */
public class PackProItem extends GiftSlot {
}
