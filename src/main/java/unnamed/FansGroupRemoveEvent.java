package unnamed;

/** The user left the fan group of this host: the list screen drops it. */
public class FansGroupRemoveEvent {
    private final long data;

    public FansGroupRemoveEvent(long anchorUid) {
        this.data = anchorUid;
    }

    public long getData() {
        return data;
    }
}
