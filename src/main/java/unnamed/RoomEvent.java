package unnamed;

/** A live room event of the given type (0: left the room). */
public class RoomEvent {

    private int type;

    public RoomEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
