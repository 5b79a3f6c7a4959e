package unnamed;

/** A web page asked for a refresh; type 1 is the gift panel. */
public class RefreshFromH5Event {

    private int type;

    public RefreshFromH5Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
