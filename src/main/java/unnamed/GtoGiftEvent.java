package unnamed;

/** A gift bought on a web page is to be shown. */
public class GtoGiftEvent {
}
