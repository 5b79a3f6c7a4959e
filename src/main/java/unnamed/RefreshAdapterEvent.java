package unnamed;

/** A list is to be redrawn; type 1 is the hot list. */
public class RefreshAdapterEvent {

    private int type;

    public RefreshAdapterEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
