package unnamed;

/** Posted when a live room changed (its game, its viewers); carries the room. */
public class LiveEvent {

    private final Object data;

    public LiveEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
