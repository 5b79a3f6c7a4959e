package unnamed;

/** A web view message arrived. */
public class WebViewMessageEvent {
}
