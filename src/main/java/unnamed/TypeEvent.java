package unnamed;

/** An event of a type (4: focus list, 5: feed list). */
public class TypeEvent {

    private int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
