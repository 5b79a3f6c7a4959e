package unnamed;

/** The room's name for the click listener that drops repeated taps ({@link OnClickCallback}). */
public abstract class BaseClickListener extends OnClickCallback {
}
