package unnamed;

/** A gift page in the web view changed. */
public class GiftWebEvent {
}
