package unnamed;

/** How many times in a row a receiver of a multi-mic send got the gift (its combo batch). */
public class ReceiveBatch {

    private final long uid;
    private final int batch;

    public ReceiveBatch(long uid, int batch) {
        this.uid = uid;
        this.batch = batch;
    }

    public long getUid() {
        return uid;
    }

    public int getBatch() {
        return batch;
    }

    @Override
    public String toString() {
        return "ReceiveBatch{uid=" + uid + ", batch=" + batch + "}";
    }
}
