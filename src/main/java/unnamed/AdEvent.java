package unnamed;

/** An ad was shown or closed. */
public class AdEvent {
}
