/*
 * Carries a post's rid and its new status code. Both are fixed at construction and only read
 * afterwards.
 */
package unnamed;

/** A post's status changed (3: deleted). */
public class FeedStatusEvent {
    private final long rid;
    private final int status;

    public FeedStatusEvent(long rid, int status) {
        this.rid = rid;
        this.status = status;
    }

    public long getRid() {
        return rid;
    }

    public int getStatus() {
        return status;
    }
}
