package unnamed;

/** A web page reported a result. */
public class H5ResultEvent {

    private boolean success;

    public H5ResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
