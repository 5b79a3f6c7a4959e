package unnamed;

/** An action reported by a web page (e.g. "RECHARGE_SUCCESS"). */
public class WebActionEvent {

    private String action;

    public WebActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
