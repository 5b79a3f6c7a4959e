package unnamed;

/** The membership ends at this time. */
public class UserEvent {

    private long data;

    public UserEvent(long data) {
        this.data = data;
    }

    public long getData() {
        return data;
    }
}
