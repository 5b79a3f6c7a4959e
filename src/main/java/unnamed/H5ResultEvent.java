package unnamed;

/** A web page reported a result. */
public class H5ResultEvent {

    private boolean success;

    public H5ResultEvent(boolean success) {
        this.success = success;
    }

    /** The page's result as it reports it: 1 success. */
    public H5ResultEvent(int success) {
        this(success == 1);
    }

    public boolean isSuccess() {
        return success;
    }
}
