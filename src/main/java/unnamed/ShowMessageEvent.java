package unnamed;

/** A message is to be shown. */
public class ShowMessageEvent {
}
