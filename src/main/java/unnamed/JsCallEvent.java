package unnamed;

/** Data from the app for a web page: the target ("webView") and the JSON it gets. */
public class JsCallEvent {

    private final String target;
    private final String data;

    public JsCallEvent(String target, String data) {
        this.target = target;
        this.data = data;
    }

    public String getTarget() {
        return target;
    }

    public String getData() {
        return data;
    }
}
