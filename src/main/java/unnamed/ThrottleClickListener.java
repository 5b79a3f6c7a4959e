package unnamed;

/** The gift panel's name for the click listener that drops repeated taps ({@link OnClickCallback}). */
public abstract class ThrottleClickListener extends OnClickCallback {
}
