package unnamed;

/** Asks the home screen to go to a tab, as its TabMessage says. */
public class TabInfoEvent extends TabMessage {
}
