package unnamed;

/** A share succeeded; callback names the page's JS function to call. */
public class ShareSuccessEvent {

    private String callback;

    public ShareSuccessEvent(String callback) {
        this.callback = callback;
    }

    public String getCallback() {
        return callback;
    }
}
