package unnamed;

/** A web page asked for an extended action of this type. */
public class ExtendTypeEvent {

    private int type;

    public ExtendTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
