package unnamed;

/** The web page is to close. */
public class WebFinishEvent {
}
